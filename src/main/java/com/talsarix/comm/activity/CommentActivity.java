/*
 * Screen that lists the comments of one post, named by the post_id intent extra, and lets the user
 * add a comment. Setup builds an empty adapter and queues a background fetch. Replies arrive as
 * main-thread events keyed by process id: on success, 22 delivers a list appended to the adapter
 * and 23 a single comment appended after a post. Both ids share one progress dialog, shown on
 * execute and dismissed on success, cancel or failure, and failures also show a toast. Events
 * reach these handlers between registerEvent in onStart and unregisterEvent in onDestroy.
 */
package com.talsarix.comm.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.comm.adapter.CommentAdapter;
import com.talsarix.comm.entity.Comment;
import com.talsarix.comm.job.CommentGetJob;
import com.talsarix.comm.job.CommentPostJob;

import java.util.ArrayList;
import java.util.List;

public class CommentActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.list_comment)
    ListView listComment;
    @InjectView(R.id.button_post)
    ImageButton post;
    @InjectView(R.id.field_comment)
    EditText fieldComment;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds the page value passed to the fetch job; it starts at 0.
     */
    private int                page;
    private SharedPreferences  preferences;
    private CommentAdapter     commentAdapter;
    private ProgressDialog     progressDialog;
    private CommentGetJob      commentGetJob;

    @Override
    protected int layout() {
        return R.layout.comm_activity_comment;
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override
    protected void onDestroy() {
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.comment));

        preferences	=	PreferenceManager.getDefaultSharedPreferences(this);

        commentAdapter	=	new CommentAdapter(this, R.layout.comm_adapter_comment, new ArrayList<Comment>());
        listComment.setAdapter(commentAdapter);

        // The fetch job takes the post id extra, the number 10 and page; a missing extra passes
        // null.
        commentGetJob	=	new CommentGetJob(Priority.HIGH, getIntent().getStringExtra("post_id"), 10, page);
        addJobInBackground(commentGetJob);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)	finish();
        return false;
    }

    @OnClick(R.id.button_post)
    public void onClick(ImageButton button) {
        if (button.getId() == R.id.button_post)	{
            // Built on each tap from the post id extra, the token saved under funcomm_token (an
            // empty string if none is stored) and the current text of the input field.
            CommentPostJob commentPostJob	=	new CommentPostJob(Priority.HIGH,
                    getIntent().getStringExtra("post_id"), preferences.getString("funcomm_token", ""),
                    fieldComment.getText().toString());
            addJobInBackground(commentPostJob);
        }
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        if (event.getProcessId() == 22 || event.getProcessId() == 23)	{
            // The dialog is created once, on the first execute event, and reused; the isShowing
            // check avoids showing it again when a second job starts while it is up.
            if (progressDialog == null)	{
                progressDialog	=	new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 22)	{
            // The result is cast to a list of comments, and all of them are appended to what the
            // adapter already holds.
            commentAdapter.addAll((List<Comment>) event.getResult());
        } else if (event.getProcessId() == 23)	{
            commentAdapter.add((Comment) event.getResult());
            // Clearing the field only after a successful post keeps the text if the post fails.
            fieldComment.setText("");
        }
        if (event.getProcessId() == 22 || event.getProcessId() == 23)	{
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 22 || event.getProcessId() == 23)	{
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 22 || event.getProcessId() == 23)	{
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            // The failure result is the message string shown to the user.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
        }
    }
}
