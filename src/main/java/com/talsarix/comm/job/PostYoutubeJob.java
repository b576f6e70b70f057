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
 * Posts a YouTube video (its id and title) with a text. The venue (name and position) may be
 * empty. Process 204; the result is the new post's id.
 */
public class PostYoutubeJob extends DefaultJob {
    private String userId;
    private String text;
    private String youtubeId;
    private String youtubeTitle;
    private String placeName;
    private String latitude;
    private String longitude;

    public PostYoutubeJob(int priority, String userId, String text, String youtubeId, String youtubeTitle, String placeName, String latitude, String longitude) {
        super(priority);
        this.userId = userId;
        this.text = text;
        this.youtubeId = youtubeId;
        this.youtubeTitle = youtubeTitle;
        this.placeName = placeName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(204, null);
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
        nameValuePairs.add(new BasicNameValuePair("youtube_video_id", youtubeId));
        nameValuePairs.add(new BasicNameValuePair("youtube_title", youtubeTitle));
        HttpResponse httpResponse = ConnectionUtils.post("http://social.example/api/post_youtube.php", nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(204, jsonObject.getString("id"));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(204, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(204, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(204, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
