/*
 * Fetches one page of the timeline with the session token, page size and page number, and posts
 * the parsed posts under process number 21. Parsing is delegated to TimelinePersonalJob.readPosts,
 * so this job only builds the request and routes the events. A non-200 status or an exception
 * posts the try_again text.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Timeline;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * One page of the user's timeline (own posts and those of the people followed), newest first.
 * Process 21; tagged so that the screen can cancel it. The page is read as TimelinePersonalJob reads
 * its own.
 */
public class TimelineJob extends DefaultJob {
    private String token;
    private int page;
    private int limit;
    /**
     * The constructor takes limit before page, in the reverse of the order in which the fields are
     * declared and sent.
     */
    public TimelineJob(int priority, String tag, int limit, int page, String token) {
        super(priority, tag);
        this.token = token;
        this.limit = limit;
        this.page = page;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(21, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // Only the token is URL-encoded. With limit 10 and page 2, the request ends in
        // "&l=10&p=2". A null token makes URLEncoder.encode throw, which leads to the try_again
        // failure.
        String url = "https://social.example/api/timeline.php?t=" + URLEncoder.encode(token, "UTF-8") + "&l=" + limit + "&p=" + page;
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = httpResponse.getEntity();
            String responseBody = ConnectionUtils.convertEntityToString(entity);
            // Any exception from readPosts on a malformed body also ends in
            // shouldReRunOnThrowable.
            List<Timeline> timelines = TimelinePersonalJob.readPosts(responseBody);
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(21, timelines);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(21, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(21, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(21, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // The retry limit handed to the job queue is 1.
        return 1;
    }
}
