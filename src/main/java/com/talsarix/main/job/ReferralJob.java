/*
 * Checks a referral code against a server with a GET request as a background job and reports the
 * outcome through events that all carry the first argument 48. onAdded posts an execute event.
 * onRun posts success on status 200 and a referral-not-found failure otherwise. The cancel and
 * throwable hooks post cancel and failure events.
 */
package com.talsarix.main.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;

public class ReferralJob extends DefaultJob {
    private String referral;

    public ReferralJob(int priority, String referral) {
        super(priority);
        this.referral = referral;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(48, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {
        // The code is URL-encoded as UTF-8 so spaces and symbols cannot break the query string,
        // e.g. "a b&c" is sent as "a+b%26c"; a null code makes encode throw.
        HttpResponse response = ConnectionUtils.get("http://charlie.example/api/referral.php?ref="+URLEncoder.encode(referral, "UTF-8"));
        if(response.getStatusLine().getStatusCode() == 200) {
            Event.OnSuccessEvent event = new Event.OnSuccessEvent(48, null);
            postEvent(event);
        } else {
            Event.OnFailedEvent event = new Event.OnFailedEvent(48, getContext().getString(R.string.referral_not_found));
            postEvent(event);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(48, null);
        postEvent(event);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent event = new Event.OnFailedEvent(48, getContext().getString(R.string.try_again));
        postEvent(event);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
