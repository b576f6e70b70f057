/*
 * Builds one product-search GET request from the category, query, page size and page number, and
 * reports the job's course through events tagged 11, which screens filter on. onAdded announces
 * the job when it is queued, onRun sends the request and posts either the parsed products or a
 * retry message, and onCancel and shouldReRunOnThrowable post the endings for a dropped or
 * throwing run.
 */
package com.talsarix.education.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.education.entity.Product;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

/**
 * Fetches one page of a category's products whose name holds the query ("" for all), limit per
 * page, pages counted from 1 (process 11).
 */
public class ProductListJob extends DefaultJob {

    private String categoryId;
    private String query;
    private int limit;
    private int page;

    /**
     * Every caller passes "" for the two strings after the category; what they were for is not
     * known, so they are not sent.
     */
    public ProductListJob(int priority, String categoryId, String unused1, String unused2, String query,
                          int limit, int page) {
        super(priority);

        this.categoryId = categoryId;
        this.query = query;
        this.limit = limit;
        this.page = page;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(11, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // Only the query is URL-encoded, with spaces turned into plus signs: category "5", query
        // "math book", limit 10 and page 2 give c=5&s=math+book&l=10&p=2. A null query makes
        // encode throw, which ends in shouldReRunOnThrowable.
        HttpResponse response = ConnectionUtils.get("http://learning-shop.example/api/product.php?c=" + categoryId
                + "&s=" + URLEncoder.encode(query, "UTF-8") + "&l=" + limit + "&p=" + page);

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            Event.OnSuccessEvent<List<Product>> onSuccessEvent =
                    new Event.OnSuccessEvent<>(11, NewProductJob.products(resultJson.getJSONArray("products")));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(11,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(11, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        // The job queue checks each run count against this limit, so a run that throws is not
        // repeated.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        throwable.printStackTrace();
        // The failure event is posted before the base class decides on a rerun, so the screen
        // hears of every throwing run.
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(11,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
