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
 * Posts a status text on the user's timeline. The venue (name and position) may be empty. Process
 * 200; the result is the new post's id. The photo, album, SoundCloud and YouTube posts are sent
 * with it, each adding its own fields.
 */
public class PostStatusJob extends DefaultJob {
    private int processId;
    private String url;
    private String userId;
    private String text;
    private String placeName;
    private String latitude;
    private String longitude;

    public PostStatusJob(int priority, String userId, String text, String placeName, String latitude, String longitude) {
        this(priority, 200, "http://social.example/api/post_status.php", userId, text, placeName, latitude, longitude);
    }

    /** A post sent to url, with the fields of addParams after the status fields; events under processId. */
    protected PostStatusJob(int priority, int processId, String url, String userId, String text, String placeName, String latitude, String longitude) {
        super(priority);
        this.processId = processId;
        this.url = url;
        this.userId = userId;
        this.text = text;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(processId, null);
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
        addParams(nameValuePairs);
        HttpResponse httpResponse = ConnectionUtils.post(url, nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(processId, jsonObject.getString("id"));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(processId, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    /** Adds the fields of the kind of post; a status has none more. */
    protected void addParams(List<NameValuePair> nameValuePairs) {
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(processId, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(processId, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
