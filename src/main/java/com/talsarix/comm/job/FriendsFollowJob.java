/*
 * Posts a follow from userId to targetId as a form and builds a Follower from the reply plus the
 * job's own fields. That Follower travels in a FollowerModel with the caller's row position. All
 * events carry process id 213.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Follower;
import com.talsarix.comm.entity.model.FollowerModel;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Follows a person. The follow is active at once, or waits as requested until that person
 * accepts. Process 213; the result carries the row position and the follow.
 */
public class FriendsFollowJob extends DefaultJob {
    private String userId;
    private String targetId;
    /**
     * Row index in the caller's list. It is not sent, only copied into the result.
     */
    private int position;

    public FriendsFollowJob(int priority, String userId, String targetId, int position) {
        super(priority);
        this.userId = userId;
        this.targetId = targetId;
        this.position = position;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(213, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("user_id", userId));
        nameValuePairs.add(new BasicNameValuePair("target_id", targetId));
        HttpResponse httpResponse = ConnectionUtils.post("http://social.example/api/follow.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Follower follower = new Follower();
            // refId comes from the reply's id. userId is taken from the job's targetId, not from
            // the reply.
            follower.setRefId(jsonObject.getString("id"));
            follower.setUserId(targetId);
            // follow is always true after this job. active is whatever boolean the server returns,
            // so a follow still waiting to be accepted shows up with follow true and active false.
            follower.setFollow(true);
            // If active is missing or cannot be read as a boolean, JSONException is thrown and the
            // failure goes through shouldReRunOnThrowable.
            follower.setActive(jsonObject.getBoolean("active"));
            FollowerModel followerModel = new FollowerModel();
            followerModel.setFollower(follower);
            followerModel.setPosition(position);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(213, followerModel);
            postEvent(onSuccessEvent);
        } else {
            // A non-200 status fails without an exception.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(213, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(213, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(213, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
