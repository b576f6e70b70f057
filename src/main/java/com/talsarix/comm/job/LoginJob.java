/*
 * Logs the user in by sending the username and password as a form POST and, on status 200, storing
 * the returned user id, token and avatar in the default shared preferences before it reports
 * success. Every event this job posts carries process number 1: execute when the job is queued,
 * success with true, failed_login for any other status, try_again when onRun throws, and cancel.
 * Other code reads the stored values by the same preference keys, so once the success event
 * arrives they are already written.
 */
package com.talsarix.comm.job;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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
 * Logs in to the social server and keeps the user id, token and avatar (file name with its
 * extension) under the funcomm_ preferences that the module reads. Process 1.
 */
public class LoginJob extends DefaultJob {

    private String username;
    private String password;

    public LoginJob(int priority, String username, String password) {
        super(priority);
        this.username = username;
        this.password = password;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent = new Event.OnExecuteEvent<>(1, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("username", username));
        nameValuePairs.add(new BasicNameValuePair("password", password));

        HttpResponse response = ConnectionUtils.post("https://social.example/api/login.php", nameValuePairs);
        // Only status 200 counts as a login. Any other status posts the failed_login text, while a
        // thrown exception posts try_again from shouldReRunOnThrowable.
        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            SharedPreferences.Editor prefEditor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            // getString throws JSONException when a key is missing. A 200 body without user_id,
            // token, avatar_url or avatar_extension therefore ends in shouldReRunOnThrowable, and
            // nothing is committed.
            prefEditor.putString("funcomm_user_id", resultJson.getString("user_id"));
            prefEditor.putString("funcomm_token", resultJson.getString("token"));
            // The two parts are joined with a dot, so avatar_url "a1" and avatar_extension "jpg"
            // are stored as "a1.jpg".
            prefEditor.putString("funcomm_avatar_url", resultJson.getString("avatar_url") + "."
                    + resultJson.getString("avatar_extension"));
            // commit writes synchronously, so the three values are saved before the success event
            // below is posted.
            prefEditor.commit();

            Event.OnSuccessEvent<Boolean> onSuccessEvent = new Event.OnSuccessEvent<>(1, true);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent = new Event.OnFailedEvent<>(1,
                    getContext().getString(R.string.failed_login));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent = new Event.OnCancelEvent<>(1, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Reached when onRun throws, for example on a network error or a malformed JSON body. It
        // reports try_again and leaves the rerun decision to the superclass.
        throwable.printStackTrace();
        Event.OnFailedEvent<String> onFailedEvent = new Event.OnFailedEvent<>(1,
                getContext().getString(R.string.try_again));
        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // The retry limit handed to the job queue is 1.
        return 1;
    }
}
