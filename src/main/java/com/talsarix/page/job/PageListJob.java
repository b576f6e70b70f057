/*
 * Downloads the list of member pages and posts it under process id 30. Each entry of the "pages"
 * array becomes a Page holding only the header fields; about, galleries and links stay null until
 * PageJob fetches one page. onAdded, onCancel and shouldReRunOnThrowable post the queued,
 * cancelled and failed events.
 */
package com.talsarix.page.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.page.entity.Page;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the page server's pages for the module home and reports them through events with
 * process id 30. Each page's refId is its user id, which PageJob takes.
 */
public class PageListJob extends DefaultJob {

    public PageListJob(int priority) {
        super(priority);
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(30, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        HttpResponse response = ConnectionUtils.get("http://page.app.example/api/pages.php");

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            List<Page> pages = new ArrayList<>();
            // A missing "pages" key throws rather than posting an empty list.
            JSONArray pageArray = resultJson.getJSONArray("pages");
            for (int i = 0; i < pageArray.length(); i++) {
                JSONObject page = pageArray.getJSONObject(i);

                Page item = new Page();
                // The entry's user_id becomes the refId, which the list's click handler passes on
                // to open the page.
                item.setRefId(page.getString("user_id"));
                item.setNickname(page.getString("nickname"));
                item.setName(page.getString("name"));
                item.setDescription(page.getString("description"));
                item.setImageUrl(page.getString("image"));

                // Pages keep the server's order; one entry missing a key throws and loses the
                // whole list.
                pages.add(item);
            }

            Event.OnSuccessEvent<List<Page>> onSuccessEvent =
                    new Event.OnSuccessEvent<>(30, pages);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(30,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(30, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        // The job queue checks each run count against this limit, so a throwing fetch is not
        // repeated.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        throwable.printStackTrace();
        // Posted before the base class decides on a rerun, so the list screen shows its message
        // for every throwing run.
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(30,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
