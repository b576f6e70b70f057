/*
 * Chat screen that sends a typed message as a background job and appends the confirmed message to
 * the list. A tap on send builds a Chat from stored preferences and the input text and queues a
 * ChatJob. The job's outcome returns as main-thread events: a success with process id 20 adds the
 * returned name, text and time to the adapter and empties the field, and any failure shows a
 * toast. Event delivery is switched on in onStart and off in onDestroy.
 */
package com.talsarix.comm.fragment.messenger;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.comm.adapter.ChatAdapter;
import com.talsarix.comm.entity.Chat;
import com.talsarix.comm.job.ChatJob;

public class MessageFragment extends DefaultFragment implements OnEventMainThread<Chat, Bundle, Void, String> {

    @InjectView(R.id.list_chat)
    ListView chatList;
    @InjectView(R.id.field_chat)
    EditText chatField;
    @InjectView(R.id.button_send)
    ImageButton send;

    private ChatAdapter chatAdapter;
    private ChatJob chatJob;
    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.comm_fragment_messenger_chat;
    }

    @Override
    public void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override
    public void onDestroy() {
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Assumes chatList is already bound when the view is created; the adapter is kept so the
        // success handler can append to it.
        chatAdapter = new ChatAdapter(getActivity());
        chatList.setAdapter(chatAdapter);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    @OnClick(R.id.button_send)
    public void onClick(ImageButton imageButton) {
        // The input text is not checked, so an empty field is queued too; a missing name falls
        // back to "-" and a missing user id to an empty string.
        Chat chat = new Chat();
        chat.setName(preferences.getString("full_name", "-"));
        chat.setChat(chatField.getText().toString());
        chat.setViewType(0);
        chatJob = new ChatJob(Priority.HIGH, preferences.getString("funcomm_user_id", ""), chat);
        addJobInBackground(chatJob);
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Chat> event) {

    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Bundle> event) {
        // 20: send chat process
        if(event.getProcessId() == 20 && event.getResult() != null) {
            // Keys absent from the result Bundle give null strings and a time of 0.
            Chat chat = new Chat();
            chat.setName(event.getResult().getString("name"));
            chat.setChat(event.getResult().getString("chat"));
            chat.setTime(event.getResult().getLong("time"));
            chatAdapter.add(chat);

            // The field is cleared only here, so after a failure the typed text stays for another
            // try.
            chatField.setText("");
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {

    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        // Shown for every failed event, whatever process raised it.
        Toast.makeText(getActivity(), "Message not sent", Toast.LENGTH_SHORT).show();
    }
}
