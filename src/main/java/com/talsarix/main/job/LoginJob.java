/*
 * Logs a user in with a username and password as a background job and, on success, keeps the
 * returned profile in the app's default shared preferences. onAdded posts an execute event. onRun
 * posts the credentials, parses the JSON reply and writes each profile field before posting
 * success. The cancel and throwable hooks post cancel and failure events. Every event carries the
 * same first argument, 1.
 */
package com.talsarix.main.job;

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
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(1, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("password", password));

        HttpResponse response = ConnectionUtils.post("https://alpha.example/api/login.php", params);
        if(response.getStatusLine().getStatusCode() == 200) {
            String message = ConnectionUtils.convertEntityToString(response.getEntity());
            // The reply body must be a JSON object with every key read below; a missing key makes
            // getString throw, so the editor is never committed and no success event is posted.
            JSONObject object = new JSONObject(message);

            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
            editor.putString("portal_id", object.getString("user_id"));
            editor.putString("first_name", object.getString("first_name"));
            editor.putString("last_name", object.getString("last_name"));
            // Joins the two names with one space, so first_name "x" and last_name "y" are stored
            // as "x y".
            editor.putString("full_name", object.getString("first_name") + " " + object.getString("last_name"));
            // Username and password are taken from the job's own fields, not from the reply.
            editor.putString("username", username);
            editor.putString("password", password);
            editor.putString("email", object.getString("email"));
            editor.putString("phone_number", object.getString("phone_number"));
            editor.putString("nick_name", object.getString("nick_name"));
            editor.putString("token", object.getString("token"));
            // commit writes synchronously, so the values are saved before the success event
            // reaches any listener that reads them.
            editor.commit();
            // The success event carries true rather than text; the profile data travels only
            // through the preferences written above.
            Event.OnSuccessEvent event = new Event.OnSuccessEvent(1, true);
            postEvent(event);
        } else {
            // Any status other than 200 posts the failed-login message and leaves the stored
            // preferences unchanged.
            Event.OnFailedEvent event = new Event.OnFailedEvent(1, getContext().getString(R.string.failed_login));
            postEvent(event);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(1, null);
        postEvent(event);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent event = new Event.OnFailedEvent(1, getContext().getString(R.string.try_again));
        postEvent(event);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
