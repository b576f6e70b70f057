/*
 * Feeds chat messages to a ListView, keeping them in a list that grows through add or is replaced
 * through addAll, each change followed by notifyDataSetChanged so the list redraws. getView
 * inflates one of two bubble layouts chosen by the message's view type and caches a ChatHolder in
 * the view's tag, so recycled rows skip the view lookup.
 */
package com.talsarix.comm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talsarix.R;
import com.talsarix.comm.entity.Chat;
import com.talsarix.comm.holder.ChatHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Starts empty, so getCount is zero before any message arrives.
     */
    private List<Chat> chats = new ArrayList<>();

    public ChatAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void add(Chat chat) {
        chats.add(chat);
        notifyDataSetChanged();
    }

    public void addAll(List<Chat> chats) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list reach
        // this adapter too.
        this.chats = chats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return chats.size();
    }

    @Override
    public Object getItem(int i) {
        return chats.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    // Keeps recycled views matched to the sender/sended layout
    @Override
    public int getItemViewType(int position) {
        return chats.get(position).getViewType() == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Chat chat = (Chat) getItem(position);
        ChatHolder chatHolder;

        if (convertView == null) {
            // View type 0 takes the sender layout and any other value the sended one, the same
            // split getItemViewType reports, so a recycled view always has the layout its row
            // needs.
            if (chat.getViewType() == 0)
                convertView = inflater.inflate(R.layout.comm_adapter_chat_sender, parent, false);
            else
                convertView = inflater.inflate(R.layout.comm_adapter_chat_sended, parent, false);

            chatHolder = new ChatHolder(convertView);
            convertView.setTag(chatHolder);
        } else {
            chatHolder = (ChatHolder) convertView.getTag();
        }


        chatHolder.date.setText("15:15");
        chatHolder.chat.setText(chat.getChat());
        chatHolder.name.setText(chat.getName());



        return convertView;
    }
}
