/*
 * Asks the SoundCloud tracks endpoint for a query and maps each track to a SoundCloud entity with
 * its uri, title, genre and artwork URL. Every event carries process number 28. A non-200 status
 * or an exception posts the try_again text, and success posts the list in the server's order.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.SoundCloud;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches SoundCloud tracks. The query comes with + for spaces. Process 28; the result is the
 * tracks with uri, title, genre and artwork.
 */
public class SearchSoundCloudJob extends DefaultJob {
    private String query;

    public SearchSoundCloudJob(int priority, String query) {
        super(priority);
        this.query = query;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(28, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // The query is appended without encoding, so the caller must pass it already encoded. For
        // example, "lo fi" has to arrive as "lo+fi".
        String url = "https://api.soundcloud.com/tracks.json?client_id=YOUR_SOUNDCLOUD_CLIENT_ID&q=" + query;
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            // The body is expected to be a bare JSON array of tracks. A JSON object here throws
            // and ends in the try_again failure.
            JSONArray jsonArray = new JSONArray(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            List<SoundCloud> soundClouds = new ArrayList<SoundCloud>();
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject trackObject = jsonArray.getJSONObject(x);
                SoundCloud soundCloud = new SoundCloud();
                // Each of the four keys is read with getString, which throws if the key is absent.
                // One incomplete track therefore fails the whole search.
                soundCloud.setUri(trackObject.getString("uri"));
                soundCloud.setTitle(trackObject.getString("title"));
                soundCloud.setGenre(trackObject.getString("genre"));
                soundCloud.setArtworkUrl(trackObject.getString("artwork_url"));
                soundClouds.add(soundCloud);
            }
            // An empty array still posts success, with an empty list.
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(28, soundClouds);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(28, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(28, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(28, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // The retry limit handed to the job queue is 1.
        return 1;
    }
}
