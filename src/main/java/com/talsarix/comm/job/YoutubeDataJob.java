/*
 * Fetches oEmbed metadata for one YouTube video id as a background job and reports the outcome as
 * events tagged with process id 25. onRun sends an HTTP GET and, on status 200, copies the JSON
 * fields into a Youtube entity together with the id and list position passed to the constructor.
 * Any other status posts a failed event with a null result. Exceptions thrown while running,
 * including a missing JSON key, reach shouldReRunOnThrowable, which posts a failed event carrying
 * a localized retry message and then defers to the base retry decision.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Youtube;
import com.path.android.jobqueue.RetryConstraint;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class YoutubeDataJob extends DefaultJob {
    private String youtubeId;
    /**
     * Copied onto the entity unchanged, so the success event hands the caller back the same
     * position it queued the job with.
     */
    private int position;

    public YoutubeDataJob(int priority, String youtubeId, int position) {
        super(priority);
        this.youtubeId = youtubeId;
        this.position = position;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The id is concatenated as is into the watch URL that the oEmbed endpoint describes.
        String url = "http://www.youtube.com/oembed?url=https://www.youtube.com/watch?v="+youtubeId+"&format=json";

        HttpResponse response = ConnectionUtils.get(url);
        if (response.getStatusLine().getStatusCode() == 200) {
            // Each getString or getInt below throws if its key is absent or has the wrong type,
            // which aborts the run and routes it to shouldReRunOnThrowable instead of posting a
            // partial entity.
            JSONObject json = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            Youtube youtube = new Youtube();
            youtube.setAuthorName(json.getString("author_name"));
            youtube.setAuthorUrl(json.getString("author_url"));
            youtube.setHeight(json.getInt("height"));
            youtube.setHtml(json.getString("html"));
            youtube.setProviderName(json.getString("provider_name"));
            youtube.setProviderUrl(json.getString("provider_url"));
            youtube.setThumbnailHeight(json.getInt("thumbnail_height"));
            youtube.setThumbnailWidth(json.getInt("thumbnail_width"));
            youtube.setThumbnailUrl(json.getString("thumbnail_url"));
            youtube.setTitle(json.getString("title"));
            youtube.setVersion(json.getString("version"));
            youtube.setType(json.getString("type"));
            youtube.setWidth(json.getInt("width"));
            youtube.setId(youtubeId);
            youtube.setPosition(position);

            Event.OnSuccessEvent successEvent = new Event.OnSuccessEvent(25, youtube);
            postEvent(successEvent);
        } else {
            // This path carries no message, unlike the exception path, so a subscriber that shows
            // the result gets null here.
            Event.OnFailedEvent failedEvent = new Event.OnFailedEvent(25, null);
            postEvent(failedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent cancelEvent = new Event.OnCancelEvent(25, null);
        postEvent(cancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent(25, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        // The failed event is posted before the base class decides whether to retry.
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
