package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.adapter.FollowerAdapter;
import com.talsarix.comm.entity.Follower;
import com.talsarix.comm.entity.model.FollowerModel;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The follow requests waiting for the user's accept; their rows show the accept button. Process
 * 216.
 */
public class FriendsRequestedJob extends DefaultJob {
    private String userId;

    public FriendsRequestedJob(int priority, String userId) {
        super(priority);
        this.userId = userId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(216, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        String url = "http://social.example/api/requested.php?user_id=" + userId;
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            JSONArray jsonArray = jsonObject.getJSONArray("users");
            List<Follower> followers = new ArrayList<Follower>();
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject userObject = jsonArray.getJSONObject(x);
                Follower follower = new Follower();
                follower.setRefId(userObject.getString("id"));
                follower.setUserId(userObject.getString("user_id"));
                follower.setName(userObject.getString("name"));
                follower.setAvatarUrl(userObject.getString("avatar_url"));
                follower.setAvatarExtension(userObject.getString("avatar_extension"));
                follower.setFollow(userObject.getBoolean("follow"));
                follower.setActive(userObject.getBoolean("active"));
                follower.setViewType(FollowerAdapter.LAYOUT_ACCEPT);
                followers.add(follower);
            }
            FollowerModel followerModel = new FollowerModel();
            followerModel.setFollowers(followers);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(216, followerModel);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(216, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(216, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(216, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
