/*
 * Calls the YouTube Data API search for videos and maps each result to a Youtube entity holding
 * the video id, the title and the medium thumbnail URL. Every event carries process number 27. A
 * non-200 status or an exception posts the try_again text, and success posts the list. maxResults
 * is forwarded to the API as the page size.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Youtube;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches YouTube videos (YouTube Data API). The query comes with + for spaces. Process 27; the
 * result is the videos with id, title and medium thumbnail.
 */
public class SearchYoutubeJob extends DefaultJob {
    private String query;
    private int maxResults;

    /**
     * maxResults is sent as given. The API, not this job, decides what happens to values outside
     * the range it accepts.
     */
    public SearchYoutubeJob(int priority, String query, int maxResults) {
        super(priority);
        this.query = query;
        this.maxResults = maxResults;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(27, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // The query is appended without encoding, so spaces must already be "+". With maxResults
        // 10 and "cat video", the request reads "...&maxResults=10&q=cat+video".
        String url = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&maxResults=" + maxResults + "&q=" + query
                + "&key=YOUR_YOUTUBE_API_KEY";
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            // Results are read from the top-level items array. A missing items key throws and
            // posts try_again.
            JSONArray jsonArray = jsonObject.getJSONArray("items");
            List<Youtube> youtubes = new ArrayList<Youtube>();
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject itemObject = jsonArray.getJSONObject(x);
                JSONObject snippetObject = itemObject.getJSONObject("snippet");
                Youtube youtube = new Youtube();
                // type=video restricts the search to videos, so each item's id object carries
                // videoId. An item without it would throw and fail the whole list.
                youtube.setId(itemObject.getJSONObject("id").getString("videoId"));
                youtube.setTitle(snippetObject.getString("title"));
                // Reads only the medium size. A missing thumbnails.medium.url fails the whole
                // search.
                youtube.setThumbnailMediumUrl(snippetObject.getJSONObject("thumbnails").getJSONObject("medium").getString("url"));
                youtubes.add(youtube);
            }
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(27, youtubes);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(27, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(27, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(27, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // The retry limit handed to the job queue is 1.
        return 1;
    }
}
