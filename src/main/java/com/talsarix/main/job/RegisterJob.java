/*
 * Registers one account on four services in turn as a background job, sending the same form fields
 * from a Register object to each. It reports the combined result through events that all carry the
 * first argument 3. onAdded posts an execute event, and onCancel posts a cancel event. onRun
 * chains the four posts and posts success only when the last one ran and returned 200. Exceptions
 * from onRun are caught inside it and reported as a try-again failure.
 */
package com.talsarix.main.job;

import android.content.SharedPreferences;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.main.entity.Register;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterJob extends DefaultJob {
    private SharedPreferences preference;

    private Register register;

    public RegisterJob(int priority, Register register) {
        super(priority);
        this.register = register;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(3, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {
        try{
            // The same parameter list is reused for all four requests, so every service receives
            // identical field names and values, including the phone number under the key
            // "telepon".
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", register.getUsername()));
            params.add(new BasicNameValuePair("password", register.getPassword()));
            params.add(new BasicNameValuePair("email", register.getEmail()));
            params.add(new BasicNameValuePair("telepon", register.getPhoneNumber()));
            params.add(new BasicNameValuePair("firstname", register.getFirstName()));
            params.add(new BasicNameValuePair("lastname", register.getLastName()));
            params.add(new BasicNameValuePair("birthday", register.getBirthDate()));
            params.add(new BasicNameValuePair("referral", register.getReferral()));

            // register to talsarix
            HttpResponse response = ConnectionUtils.post("https://alpha.example/api/register.php", params);
            // register to funcom
            if (response.getStatusLine().getStatusCode() == 200)
                response = ConnectionUtils.post("https://bravo.example/api/register.php", params);
            // register to funshare
            if (response.getStatusLine().getStatusCode() == 200)
                response = ConnectionUtils.post("https://charlie.example/api/register.php", params);
            // register to funedu
            if (response.getStatusLine().getStatusCode() == 200)
                response = ConnectionUtils.post("https://delta.example/api/register.php", params);

            // response holds the last request made, so one status check covers every stage: if the
            // first service returns 200 and the second returns 409, the third and fourth are
            // skipped and 409 reaches here, giving the failure event.
            if (response.getStatusLine().getStatusCode() == 200) {
                Event.OnSuccessEvent event = new Event.OnSuccessEvent(3, null);
                postEvent(event);
            } else {
                // A failure at any stage posts the same duplicate username-or-email message, with
                // no service named.
                Event.OnFailedEvent event = new Event.OnFailedEvent(3, getContext().getString(R.string.double_username_email));
                postEvent(event);
            }
        } catch (Exception e) {
            // With a retry limit of 1 the job manager gives shouldReRunOnThrowable no call, so the
            // failure is told here.
            e.printStackTrace();
            Event.OnFailedEvent event = new Event.OnFailedEvent(3, getContext().getString(R.string.try_again));
            postEvent(event);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(3, null);
        postEvent(event);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent event = new Event.OnFailedEvent(3, getContext().getString(R.string.try_again));
        postEvent(event);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
