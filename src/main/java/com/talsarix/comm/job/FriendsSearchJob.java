/*
 * Searches people by name with a GET and posts one page of matches together with the total count
 * and the query string. The rows are parsed by FriendsFollowerJob.readFollowers. The result is a
 * FollowerModel whose followers, rowCount and query are all set. Every event uses process id 212.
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

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * One page of the people whose name matches the query, with the total number of matches. Process
 * 212. The rows are read as FriendsFollowerJob reads its own.
 */
public class FriendsSearchJob extends DefaultJob {
    /**
     * Kept unencoded here and encoded only when the url is built, so the success model hands back
     * the query exactly as typed.
     */
    private String query;
    private String userId;
    private int limit;
    private int page;

    public FriendsSearchJob(int priority, String query, String userId, int limit, int page) {
        super(priority);
        this.query = query;
        this.userId = userId;
        this.limit = limit;
        this.page = page;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(212, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // Only the query is URL-encoded, as UTF-8. For query "ann lee", user 5, limit 10 and page
        // 0, the url ends q=ann+lee&user_id=5&l=10&p=0. A null query throws here and takes the
        // shouldReRunOnThrowable path.
        String url = "http://social.example/api/search_friends.php?q=" + URLEncoder.encode(query, "UTF-8") + "&user_id=" + userId
                + "&l=" + limit + "&p=" + page;
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            // Every row gets LAYOUT_FOLLOW, whatever follow or active values it holds.
            List<Follower> followers = FriendsFollowerJob.readFollowers(jsonObject, FollowerAdapter.LAYOUT_FOLLOW);
            FollowerModel followerModel = new FollowerModel();
            followerModel.setFollowers(followers);
            // row_count is the total number of matches across all pages, not the size of this
            // page; a missing row_count throws JSONException. The query goes back with it so a
            // listener can tell which search the page belongs to.
            followerModel.setRowCount(jsonObject.getInt("row_count"));
            followerModel.setQuery(query);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(212, followerModel);
            postEvent(onSuccessEvent);
        } else {
            // A non-200 status fails without throwing.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(212, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(212, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(212, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
