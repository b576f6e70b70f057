/*
 * Loads a user's history entries as a list of strings and reports them through events tagged 13.
 * Adding the job posts an execute event. A run fetches the history by user id, copies each array
 * element into the list and posts it, or posts a try_again failure on a non-200 status.
 */
package com.talsarix.education.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryProductJob extends DefaultJob {

    private String userId;

    public HistoryProductJob(int priority, String userId) {
        super(priority);

        this.userId = userId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(13, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        HttpResponse response = ConnectionUtils.get("http://learning-shop.example/api/history.php?u=" + userId);

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject responseJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            List<String> histories = new ArrayList<>();
            // The reply must hold a history array; without it getJSONArray throws, and because
            // onRun catches nothing the throwable goes to shouldReRunOnThrowable.
            JSONArray jsonArray = responseJson.getJSONArray("history");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Elements are taken in order and read with getString, so an array such as
                // ["12","40"] becomes the list 12, 40.
                histories.add(jsonArray.getString(i));
            }

            Event.OnSuccessEvent<List<String>> onSuccessEvent =
                    new Event.OnSuccessEvent<>(13,
                            histories);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(13,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(13, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // The failure event is posted before the default decision, so listeners learn of the error
        // whether or not the queue runs the job again.
        throwable.printStackTrace();
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(13,
                        getContext().getString(R.string.try_again));


        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }
}
