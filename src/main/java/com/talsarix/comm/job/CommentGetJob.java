/*
 * Fetches one page of a post's comments with a GET and passes them on as a List of Comment
 * objects. The constructor arguments choose the page through the l and p query values. onRun
 * builds each Comment field by field from the comments array. Every event it posts uses process id
 * 22.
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
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of a post's comments, oldest first. Process 22.
 */
public class CommentGetJob extends DefaultJob {
    /**
     * Goes into the query string as is, so it must already be url-safe. The job applies no
     * encoding.
     */
    private String postId;
    private int limit;
    private int page;

    public CommentGetJob(int priority, String postId, int limit, int page) {
        super(priority);
        this.postId = postId;
        this.limit = limit;
        this.page = page;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(22, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // For postId 7, limit 10 and page 2, the url ends in ?post_id=7&l=10&p=2.
        String url = "http://social.example/api/comments.php?post_id=" + postId + "&l=" + limit + "&p=" + page;
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            JSONArray jsonArray = jsonObject.getJSONArray("comments");
            List<Comment> comments = new ArrayList<Comment>();
            // Keeps the server's array order. An empty comments array yields an empty list and
            // still posts success. A missing comments key, or any row missing one of its five
            // fields, throws JSONException.
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject commentObject = jsonArray.getJSONObject(x);
                Comment comment = new Comment();
                comment.setName(commentObject.getString("name"));
                comment.setText(commentObject.getString("text"));
                comment.setTimestamp(commentObject.getString("timestamp"));
                comment.setAvatarUrl(commentObject.getString("avatar_url"));
                comment.setAvatarExtension(commentObject.getString("avatar_extension"));
                comments.add(comment);
            }
            // The success payload is the List itself; the count of comments is not sent
            // separately.
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(22, comments);
            postEvent(onSuccessEvent);
        } else {
            // A non-200 status fails without throwing, so no retry is considered.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(22, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(22, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(22, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
