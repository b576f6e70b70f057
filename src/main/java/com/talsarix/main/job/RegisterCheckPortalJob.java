/*
 * Asks a register-check endpoint whether a username and email can be used, as a background job,
 * and reports through events that all carry the first argument 4. onAdded posts an execute event.
 * onRun posts both values and turns the HTTP status into a success or failure event. The cancel
 * and throwable hooks post cancel and failure events.
 */
package com.talsarix.main.job;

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

public class RegisterCheckPortalJob extends DefaultJob {
    private String email;
    private String username;

    /**
     * Argument order is username then email, the reverse of the field order above.
     */
    public RegisterCheckPortalJob(int priority, String username, String email) {
        super(priority);
        this.email = email;
        this.username = username;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(4, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("username", username));
        params.add(new BasicNameValuePair("email", email));

        HttpResponse response = ConnectionUtils.post("http://alpha.example/api/register-check.php", params);
        if(response.getStatusLine().getStatusCode() == 200){
            // On 200 the raw reply body is passed on unparsed as the success payload, so the
            // listener must interpret its content.
            Event.OnSuccessEvent event = new Event.OnSuccessEvent(4, ConnectionUtils.convertEntityToString(response.getEntity()));
            postEvent(event);
        } else {
            // Any non-200 status posts the duplicate username-or-email message with this job's
            // fixed one-word suffix appended after a space.
            Event.OnFailedEvent event = new Event.OnFailedEvent(4, getContext().getString(R.string.double_username_email) + " talsarix");
            postEvent(event);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(4, null);
        postEvent(event);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent event = new Event.OnFailedEvent(4, getContext().getString(R.string.try_again));
        postEvent(event);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
