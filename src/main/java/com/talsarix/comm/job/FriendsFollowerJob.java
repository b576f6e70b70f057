/*
 * Fetches a list of users with a GET from a url fixed at construction and posts it wrapped in a
 * FollowerModel. The public constructor builds the followers url under process id 210. The
 * protected one takes any process id, url and row view type, which is how FriendsFollowingJob and
 * FriendsRequestedJob reuse onRun unchanged. readFollowers is static and package-visible, so
 * FriendsSearchJob parses its rows the same way without extending this class.
 */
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the people who follow the user (accepted follows). Process 210. FriendsFollowingJob
 * and FriendsRequestedJob read their lists of users with it, under their own process id and url.
 */
public class FriendsFollowerJob extends DefaultJob {
    /**
     * Set once in the constructor and used for every event, so a subclass's events never carry
     * 210.
     */
    private int processId;
    /**
     * Full request url, already holding the user id and any paging. Nothing is added to it at run
     * time.
     */
    private String url;
    /**
     * Copied onto every row of the page; it does not come from the JSON.
     */
    private int viewType;

    public FriendsFollowerJob(int priority, String userId, int limit, int page) {
        // For user 5, limit 20 and page 1 this builds followers.php?user_id=5&l=20&p=1 with
        // LAYOUT_FOLLOW rows.
        this(priority, 210, "http://social.example/api/followers.php?user_id=" + userId + "&l=" + limit + "&p=" + page,
                FollowerAdapter.LAYOUT_FOLLOW);
    }

    /** A list of users from url, each row shown with viewType; events under processId. */
    protected FriendsFollowerJob(int priority, int processId, String url, int viewType) {
        super(priority);
        this.processId = processId;
        this.url = url;
        this.viewType = viewType;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(processId, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            List<Follower> followers = readFollowers(jsonObject, viewType);
            FollowerModel followerModel = new FollowerModel();
            // Only followers is set here. Row count and query stay unset, unlike the model that
            // FriendsSearchJob builds.
            followerModel.setFollowers(followers);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(processId, followerModel);
            postEvent(onSuccessEvent);
        } else {
            // Any non-200 status fails under the subclass's process id, with no exception.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(processId, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    /** Reads the users of a page, each row shown with viewType; FriendsSearchJob reads its rows with it too. */
    static List<Follower> readFollowers(JSONObject jsonObject, int viewType) throws JSONException {
        // Throws JSONException when users is missing, or when a row lacks one of its seven fields
        // or holds a follow or active value that cannot be read as a boolean. An empty array gives
        // an empty list.
        JSONArray jsonArray = jsonObject.getJSONArray("users");
        List<Follower> followers = new ArrayList<Follower>();
        for (int x = 0; x < jsonArray.length(); x++) {
            JSONObject userObject = jsonArray.getJSONObject(x);
            Follower follower = new Follower();
            // refId is the id field and userId is user_id; these two stay separate so that
            // follow-based jobs can use refId as the follow's id.
            follower.setRefId(userObject.getString("id"));
            follower.setUserId(userObject.getString("user_id"));
            follower.setName(userObject.getString("name"));
            follower.setAvatarUrl(userObject.getString("avatar_url"));
            follower.setAvatarExtension(userObject.getString("avatar_extension"));
            follower.setFollow(userObject.getBoolean("follow"));
            follower.setActive(userObject.getBoolean("active"));
            follower.setViewType(viewType);
            followers.add(follower);
        }
        return followers;
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(processId, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        // Posts the failed event under processId before the base class decides on a retry.
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(processId, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
