/*
 * Sets an already uploaded media item as the user's profile picture and reports the result as
 * events tagged 209. onRun posts the user id and media id as form fields. On status 200 it parses
 * the returned media object, stores its full avatar address in the default shared preferences and
 * posts the Media as a success event; any other status posts a failure. Exceptions from onRun are
 * not caught there and go to shouldReRunOnThrowable, which posts a failure too.
 */
package com.talsarix.comm.job;

import android.preference.PreferenceManager;
import android.util.Log;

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

public class UpdateProfilePictureJob extends DefaultJob {
    private String mediaId;
    private String timelineId;
    public UpdateProfilePictureJob(int priority, String timelineId, String mediaId) {
        super(priority);
        this.mediaId = mediaId;
        this.timelineId = timelineId;
    }

    @Override
    public void onAdded() {
        Log.e("add", "add");
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(209, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        Log.e("run", "run");
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // The timeline id given to the constructor is sent under the field name user_id.
        nameValuePairs.add(new BasicNameValuePair("user_id", timelineId));
        nameValuePairs.add(new BasicNameValuePair("media_id", mediaId));
        String url = "http://social.example/api/update_profile_picture.php";
        HttpResponse httpResponse = ConnectionUtils.post(url, nameValuePairs);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = httpResponse.getEntity();
            String responseBody = ConnectionUtils.convertEntityToString(entity);
            Log.e("entity", responseBody);
            // The response must be a single JSON object carrying every media field read below. A
            // missing key throws JSONException before the preference write and before the success
            // event.
            JSONObject jsonObject = new JSONObject(responseBody);
            Media media = new Media();
            media.setRefId(jsonObject.getString("id"));
            media.setUrl(jsonObject.getString("url"));
            media.setExtension(jsonObject.getString("extension"));
            media.setName(jsonObject.getString("name"));
            media.setDescription(jsonObject.getString("description"));
            media.setAlbumId(jsonObject.getString("album_id"));
            // The stored value joins url and extension with a dot, so url a/b with extension jpg
            // is saved as a/b.jpg. commit writes synchronously on the job's thread, so the value
            // is stored before the success event goes out.
            PreferenceManager.getDefaultSharedPreferences(getContext()).edit()
                    .putString("funcomm_avatar_url", media.getUrl() + "." + media.getExtension()).commit();
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(209, media);
            postEvent(onSuccessEvent);
        } else {
            // A non-200 status posts the same try_again message that a thrown exception produces.
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(209, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(209, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        // Caps this job's run count in the job queue at one.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        // Posts a failure for any throwable that escapes onRun, before deferring to the base retry
        // decision.
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(209, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
