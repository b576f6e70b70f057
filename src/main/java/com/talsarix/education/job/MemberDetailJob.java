/*
 * Refreshes the stored saldo value of a member. Adding the job posts an execute event tagged 16,
 * and a run fetches the member by username, saves the saldo field as a long in the default shared
 * preferences and posts success. A non-200 status or any exception in the run posts a try_again
 * failure, so only non-Exception throwables reach shouldReRunOnThrowable, which posts the same
 * failure.
 */
package com.talsarix.education.job;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class MemberDetailJob extends DefaultJob {

    private String username;

    public MemberDetailJob(int priority, String username) {
        super(priority);

        this.username = username;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(16, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        try {
            HttpResponse response = ConnectionUtils.get("http://learning-shop.example/api/member.php?u=" + username);

            if (response.getStatusLine().getStatusCode() == 200) {
                JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

                SharedPreferences.Editor prefEditor =
                        PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                // The saldo arrives as a string and is parsed with Long.valueOf, so "1500" is
                // stored as 1500L. A non-numeric or missing value throws and ends in the catch
                // without writing anything.
                prefEditor.putLong("funedu_saldo", Long.valueOf(resultJson.getString("saldo")));
                prefEditor.commit();

                // The success event carries null, so the new value is only available from the
                // preferences, which the synchronous commit above has already written.
                Event.OnSuccessEvent<String> onSuccessEvent =
                        new Event.OnSuccessEvent<>(16, null);
                postEvent(onSuccessEvent);
            } else {
                Event.OnFailedEvent<String> onFailedEvent =
                        new Event.OnFailedEvent<>(16,
                                getContext().getString(R.string.try_again));
                postEvent(onFailedEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(16,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(16, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(16,
                        getContext().getString(R.string.try_again));


        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // A limit of 1 is handed to the job queue for its retry decision.
        return 1;
    }
}
