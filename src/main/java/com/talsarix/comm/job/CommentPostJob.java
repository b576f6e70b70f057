/*
 * Posts a new comment as a form over https. When the server answers 200, it reads the saved
 * comment back from the JSON body into a Comment for listeners. The request carries the token as
 * field t, not a user id. Listeners see execute, then success or failed, all under process id 23.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Comment;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Writes a comment on a post as the user the token belongs to. Process 23; the result is the new
 * comment.
 */
public class CommentPostJob extends DefaultJob {
    private String postId;
    /**
     * Sent as t; the job never reads or checks it.
     */
    private String token;
    private String text;

    public CommentPostJob(int priority, String postId, String token, String text) {
        super(priority);
        this.postId = postId;
        this.token = token;
        this.text = text;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(23, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("post_id", postId));
        nameValuePairs.add(new BasicNameValuePair("t", token));
        // The text goes exactly as passed in; nothing here trims it or rejects an empty one.
        nameValuePairs.add(new BasicNameValuePair("text", text));
        HttpResponse httpResponse = ConnectionUtils.post("https://social.example/api/comment_post.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            // The reply must be one JSON object with the same five fields that CommentGetJob reads
            // from each array element, so both jobs build a Comment the same way. A missing field
            // throws JSONException.
            JSONObject commentObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Comment comment = new Comment();
            comment.setName(commentObject.getString("name"));
            comment.setText(commentObject.getString("text"));
            comment.setTimestamp(commentObject.getString("timestamp"));
            comment.setAvatarUrl(commentObject.getString("avatar_url"));
            comment.setAvatarExtension(commentObject.getString("avatar_extension"));
            // Success carries a single Comment, not a list as in CommentGetJob.
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(23, comment);
            postEvent(onSuccessEvent);
        } else {
            // Any status other than 200 fails at once, with no exception and no retry.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(23, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(23, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(23, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
