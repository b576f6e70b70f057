/*
 * Downloads every review of one product and posts them under process id 19. onRun turns each entry
 * of the "reviews" array into a Review through the static review() converter, which ReviewSaveJob
 * also calls, so listed and freshly saved reviews are built the same way. onAdded posts on
 * queueing, onRun posts success or failure, and the two error hooks post cancel and failure.
 */
package com.talsarix.education.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.education.entity.Review;
import com.path.android.jobqueue.RetryConstraint;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the reviews of one product (process 19).
 */
public class ReviewJob extends DefaultJob {

    private String productId;

    public ReviewJob(int priority, String productId) {
        super(priority);

        this.productId = productId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(19, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        HttpResponse response = ConnectionUtils.get("http://learning-shop.example/api/review.php?p=" + productId);

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            // Reviews keep the server's order; an empty array still posts a success with an empty
            // list, while one malformed entry throws and loses the whole list.
            List<Review> reviews = new ArrayList<>();
            JSONArray reviewArray = resultJson.getJSONArray("reviews");
            for (int i = 0; i < reviewArray.length(); i++) {
                reviews.add(review(reviewArray.getJSONObject(i)));
            }

            Event.OnSuccessEvent<List<Review>> onSuccessEvent =
                    new Event.OnSuccessEvent<>(19, reviews);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(19,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    /**
     * One review as the server sends it (also read by ReviewSaveJob).
     */
    static Review review(JSONObject review) throws Exception {
        // Each of the seven keys is required: getString and getInt throw on a missing key, which
        // ends the calling job in shouldReRunOnThrowable.
        Review item = new Review();
        // The server's review_id becomes the refId.
        item.setRefId(review.getString("review_id"));
        item.setProductId(review.getString("product_id"));
        item.setCustomerId(review.getString("customer_id"));
        item.setAuthor(review.getString("author"));
        item.setText(review.getString("text"));
        item.setRating(review.getInt("rating"));
        // The date text must match year-month-day hours:minutes:seconds and is read in the
        // device's default time zone; other text throws ParseException.
        item.setCreateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(review.getString("create_date")));
        return item;
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(19, null);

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
        // Posted before the base class decides on a rerun, so the screen sees a failure for every
        // throwing run.
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(19,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
