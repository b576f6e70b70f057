/*
 * Uploads a local image file into an existing album as a multipart POST and reports the outcome as
 * events tagged 207. onRun reads the file path from the Media's url and sends it with fixed type
 * and image_type markers plus the album and timeline ids. On status 200 it posts a new Media built
 * from the response, carrying over the caller's position. Every Exception in onRun is caught and
 * posted as a failure, so shouldReRunOnThrowable only sees other throwables.
 */
package com.talsarix.comm.job;

import android.util.Log;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Media;
import com.path.android.jobqueue.RetryConstraint;

import java.io.File;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class UploadAlbumPhotoJob extends DefaultJob {
    /**
     * The url of this media holds a local file path. albumId names the target album, and position
     * is echoed back in the success payload.
     */
    private Media media;
    private String timelineId;
    public UploadAlbumPhotoJob(int priority, Media media, String timelineId) {
        super(priority);
        this.media = media;
        this.timelineId = timelineId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(207, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        try {
            MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
            // BROWSER_COMPATIBLE mode writes part headers the way HTML form uploads do, giving
            // only the name and filename for each part.
            multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            // The url is treated as a path on the device. The file's bytes are read when execute
            // writes the request body, so a missing file surfaces there and is reported through
            // the catch.
            multipartEntityBuilder.addBinaryBody("file", new File(media.getUrl()));
            multipartEntityBuilder.addPart("type", new StringBody("photo", ContentType.TEXT_PLAIN));
            // This job differs from the plain photo upload by sending image_type album and an
            // album_id part.
            multipartEntityBuilder.addPart("image_type", new StringBody("album", ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("album_id", new StringBody(media.getAlbumId(), ContentType.TEXT_PLAIN));
            multipartEntityBuilder.addPart("timeline_id", new StringBody(timelineId, ContentType.TEXT_PLAIN));

            // Both values passed are 60 * 1000 = 60 000 milliseconds, one minute each, for a
            // client that is built fresh on every run.
            HttpParams httpParams = ConnectionUtils.getHttpParams(60 * 1000, 60 * 1000);
            HttpClient httpClient = new DefaultHttpClient(httpParams);
            String url = "https://social.example/api/upload_file.php";
            HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(multipartEntityBuilder.build());
            HttpResponse httpResponse = httpClient.execute(httpPost);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                HttpEntity httpEntity = httpResponse.getEntity();
                String responseBody = ConnectionUtils.convertEntityToString(httpEntity);
                Log.e("entity", responseBody);
                JSONObject jsonObject = new JSONObject(responseBody);
                // This Media shadows the field. Its position is the only value copied from the
                // request media, read through this.media, so the success payload keeps the slot
                // the caller assigned.
                Media media = new Media();
                media.setRefId(jsonObject.getString("id"));
                media.setUrl(jsonObject.getString("url"));
                media.setExtension(jsonObject.getString("extension"));
                media.setName(jsonObject.getString("name"));
                media.setDescription(jsonObject.getString("description"));
                media.setAlbumId(jsonObject.getString("album_id"));
                media.setPosition(this.media.getPosition());
                Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(207, media);
                postEvent(onSuccessEvent);
            } else {
                Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(207, getContext().getString(R.string.try_again));
                postEvent(onFailedEvent);
            }
            // Releases the per-run client's connections once either status branch has finished.
            httpClient.getConnectionManager().shutdown();
        } catch (Exception e) {
            // Any Exception, from a bad path to a missing JSON key, becomes a failure event here,
            // and the run ends normally.
            e.printStackTrace();
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(207, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(207, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(207, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        // The base class decides whether another run follows.
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // Caps this job's run count in the job queue at one.
        return 1;
    }
}
