/*
 * Requests the newest products with a limit, reads the products array of the answer and posts them
 * as Product entities under process number 14. The static products() parser is also used by the
 * product list job, so both produce the same fields. A non-200 status or an exception posts the
 * try_again text.
 */
package com.talsarix.education.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.education.entity.Product;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the newest products, at most limit of them, newest first (process 14).
 */
public class NewProductJob extends DefaultJob {

    private int limit;

    public NewProductJob(int priority, int limit) {
        super(priority);

        this.limit = limit;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(14, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // The limit is pasted in as a number, so 10 gives "?l=10".
        HttpResponse response = ConnectionUtils.get("http://learning-shop.example/api/new_product.php?l=" + limit);

        if (response.getStatusLine().getStatusCode() == 200) {
            // The answer must be an object holding a products array. Anything else throws and ends
            // in shouldReRunOnThrowable.
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            Event.OnSuccessEvent<List<Product>> onSuccessEvent =
                    new Event.OnSuccessEvent<>(14, products(resultJson.getJSONArray("products")));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(14,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    /**
     * The products of a product list answer (also read by ProductListJob).
     */
    static List<Product> products(JSONArray productArray) throws JSONException {
        List<Product> products = new ArrayList<>();
        for (int i = 0; i < productArray.length(); i++) {
            JSONObject product = productArray.getJSONObject(i);

            Product item = new Product();
            item.setRefId(product.getString("product_id"));
            item.setName(product.getString("name"));
            item.setDescription(product.getString("description"));
            item.setPrice(product.getLong("price"));
            item.setImage(product.getString("image"));
            // Overwrites the "" default with whatever youtube_id the server sends for that
            // product.
            item.setYoutubeId(product.getString("youtube_id"));
            item.setViewed(product.getInt("viewed"));
            item.setDateAdded(product.getString("date_added"));

            products.add(item);
        }
        return products;
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(14, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        // The retry limit handed to the job queue is 1.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        // Reached when onRun or products() throws. It reports try_again and leaves the rerun
        // decision to the superclass.
        throwable.printStackTrace();
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(14,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
