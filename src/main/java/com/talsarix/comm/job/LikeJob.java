/*
 * Toggles a like on a post with one form post over https, sending the token as t and an action
 * chosen from the current like state. On status 200 the only payload is the row position. Every
 * event carries process id 26.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Likes a post, or takes the like back when the user already likes it. Process 26; the result is
 * the row position it was asked for, so the screen can flip that row.
 */
public class LikeJob extends DefaultJob {
    private String postId;
    private String token;
    /**
     * The current state, not the wanted one: true sends action unlike, and false sends like.
     */
    private boolean like;
    private int position;

    public LikeJob(int priority, String postId, String token, boolean like, int position) {
        super(priority);
        this.postId = postId;
        this.token = token;
        this.like = like;
        this.position = position;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(26, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("post_id", postId));
        nameValuePairs.add(new BasicNameValuePair("t", token));
        // For example, like true yields action=unlike. A caller that passes the wanted state
        // instead of the current one reverses the request.
        nameValuePairs.add(new BasicNameValuePair("action", like ? "unlike" : "like"));
        HttpResponse httpResponse = ConnectionUtils.post("https://social.example/api/like.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            // The payload is the int position autoboxed to an Integer; the new like state is not
            // sent back.
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(26, position);
            postEvent(onSuccessEvent);
        } else {
            // A non-200 status posts failed without throwing, so the row keeps its old state from
            // the listener's point of view.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(26, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(26, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(26, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
