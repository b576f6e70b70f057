/*
 * Creates an album on the server from a name and a description and reports the outcome as events
 * tagged 206. onRun sends the name, the description, the timeline id and the fixed type album as
 * form fields. On status 200 it turns the response object into a new Media and posts it as the
 * success payload. Any Exception inside onRun, including a malformed response, is caught there and
 * posted as a failure, so shouldReRunOnThrowable only sees throwables that are not Exceptions.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Media;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UploadAlbumJob extends DefaultJob {
    /**
     * Only the name and description of this media are sent; its other fields play no part in the
     * request.
     */
    private Media media;
    private String timelineId;
    public UploadAlbumJob(int priority, Media media, String timelineId) {
        super(priority);
        this.media = media;
        this.timelineId = timelineId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(206, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("name", media.getName()));
            nameValuePairs.add(new BasicNameValuePair("description", media.getDescription()));
            nameValuePairs.add(new BasicNameValuePair("timeline_id", timelineId));
            // The photo upload jobs call the same endpoint with type photo and a file part. This
            // job sends album and no file.
            nameValuePairs.add(new BasicNameValuePair("type", "album"));
            String url = "http://social.example/api/upload_file.php";
            HttpResponse httpResponse = ConnectionUtils.post(url, nameValuePairs);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {

                HttpEntity httpEntity = httpResponse.getEntity();
                String responseBody = ConnectionUtils.convertEntityToString(httpEntity);
                JSONObject jsonObject = new JSONObject(responseBody);
                // This local Media shadows the field, so the posted payload is built only from the
                // response. A missing key throws JSONException, which lands in the catch below.
                Media media = new Media();
                media.setRefId(jsonObject.getString("id"));
                media.setUrl(jsonObject.getString("url"));
                media.setExtension(jsonObject.getString("extension"));
                media.setName(jsonObject.getString("name"));
                media.setDescription(jsonObject.getString("description"));
                media.setAlbumId(jsonObject.getString("album_id"));
                Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(206, media);
                postEvent(onSuccessEvent);
            } else {
                // A non-200 status posts the same failure message as a caught exception, so
                // listeners cannot tell the two apart.
                Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(206, getContext().getString(R.string.try_again));
                postEvent(onFailedEvent);
            }
        } catch (Exception e) {
            // Catching here turns every Exception into a failure event. The run then ends
            // normally, and the retry path is not taken.
            e.printStackTrace();
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(206, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(206, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(206, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // Caps this job's run count in the job queue at one.
        return 1;
    }
}
