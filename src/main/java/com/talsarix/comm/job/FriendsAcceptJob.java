/*
 * Sends the accept for one follow request as a form post. On status 200 it answers with a
 * FollowerModel that holds only the row position the caller passed in. The reply body is never
 * read; only its status decides success or failure. Every event uses process id 215.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.model.FollowerModel;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Accepts a follow request, given the follow's id. Process 215; the result carries the row
 * position.
 */
public class FriendsAcceptJob extends DefaultJob {
    private String followId;
    /**
     * Index of the row in the caller's list. It is never sent to the server, only handed back on
     * success.
     */
    private int position;

    public FriendsAcceptJob(int priority, String followId, int position) {
        super(priority);
        this.followId = followId;
        this.position = position;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(215, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("id", followId));
        // The request names the follow by its id alone; no user id is sent with it.
        HttpResponse httpResponse = ConnectionUtils.post("http://social.example/api/accept.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            // Only setPosition is called on the model; setFollower is not, so the result says
            // nothing about the follow itself.
            FollowerModel followerModel = new FollowerModel();
            followerModel.setPosition(position);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(215, followerModel);
            postEvent(onSuccessEvent);
        } else {
            // A non-200 status posts failed without throwing.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(215, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(215, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(215, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
