package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts an album whose photos are all uploaded, with a text. The venue (name and position) may be
 * empty. Process 202; the result is the new post's id.
 */
public class PostAlbumJob extends DefaultJob {
    private String userId;
    private String text;
    private String placeName;
    private String latitude;
    private String longitude;
    private String albumId;
    private String total;

    public PostAlbumJob(int priority, String userId, String text, String placeName, String latitude, String longitude, String albumId, String total) {
        super(priority);
        this.userId = userId;
        this.text = text;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.albumId = albumId;
        this.total = total;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(202, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("timeline_id", userId));
        nameValuePairs.add(new BasicNameValuePair("text", text));
        nameValuePairs.add(new BasicNameValuePair("google_map_name", placeName));
        nameValuePairs.add(new BasicNameValuePair("latitude", latitude));
        nameValuePairs.add(new BasicNameValuePair("longitude", longitude));
        nameValuePairs.add(new BasicNameValuePair("album_id", albumId));
        nameValuePairs.add(new BasicNameValuePair("total", total));
        HttpResponse httpResponse = ConnectionUtils.post("http://social.example/api/post_album.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(202, jsonObject.getString("id"));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(202, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(202, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(202, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
