/*
 * Fetches categories that match a search string and reports them through events tagged 10. Adding
 * the job posts an execute event. A run requests the category list, turns each JSON entry into a
 * Category and posts the list on success, or posts a try_again failure on a non-200 status. Errors
 * thrown during the run are not caught here, so they reach shouldReRunOnThrowable, which posts the
 * same failure before deferring to the default decision.
 */
package com.talsarix.education.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.education.entity.Category;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class CategoryJob extends DefaultJob {

    private String query;

    public CategoryJob(int priority, String query) {
        super(priority);

        this.query = query;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(10, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // The query is URL-encoded as UTF-8, so "art & music" is sent as art+%26+music, and a null
        // query makes encode throw.
        HttpResponse response = ConnectionUtils.get("http://learning-shop.example/api/category.php?s=" + URLEncoder.encode(query, "UTF-8"));

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            List<Category> categories = new ArrayList<>();

            // A reply without a categories array, or an entry missing category_id, parent_id or
            // name, throws a JSONException and no list is posted. An empty array posts an empty
            // list.
            JSONArray categoryArray = resultJson.getJSONArray("categories");
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject category = categoryArray.getJSONObject(i);

                Category item = new Category();
                // Ids stay strings, and getString turns a numeric id into its text form.
                item.setRefId(category.getString("category_id"));
                item.setRefParentId(category.getString("parent_id"));
                item.setName(category.getString("name"));

                categories.add(item);
            }

            // Entries keep the order the server sent them in.
            Event.OnSuccessEvent<List<Category>> onSuccessEvent =
                    new Event.OnSuccessEvent<>(10, categories);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(10,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(10, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(10,
                        getContext().getString(R.string.try_again));


        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
