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
 * Posts a SoundCloud track (its uri and title) with a text. The venue (name and position) may be
 * empty. Process 203; the result is the new post's id.
 */
public class PostSoundCloudJob extends DefaultJob {
    private String userId;
    private String text;
    private String soundCloudUri;
    private String soundCloudTitle;
    private String placeName;
    private String latitude;
    private String longitude;

    public PostSoundCloudJob(int priority, String userId, String text, String soundCloudUri, String soundCloudTitle, String placeName, String latitude, String longitude) {
        super(priority);
        this.userId = userId;
        this.text = text;
        this.soundCloudUri = soundCloudUri;
        this.soundCloudTitle = soundCloudTitle;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(203, null);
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
        nameValuePairs.add(new BasicNameValuePair("soundcloud_uri", soundCloudUri));
        nameValuePairs.add(new BasicNameValuePair("soundcloud_title", soundCloudTitle));
        HttpResponse httpResponse = ConnectionUtils.post("http://social.example/api/post_soundcloud.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(203, jsonObject.getString("id"));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(203, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(203, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(203, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
