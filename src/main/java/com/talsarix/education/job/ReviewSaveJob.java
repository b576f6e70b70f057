/*
 * Sends one review as a form POST and posts the outcome under process id 100. The review given to
 * the constructor supplies the five form fields; the success result is not that object but a new
 * Review built from the server's reply through ReviewJob.review, so it carries the server's id and
 * creation date. onAdded, onCancel and shouldReRunOnThrowable post the queued, cancelled and
 * failed events.
 */
package com.talsarix.education.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.education.entity.Review;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Saves a customer's review of a product; succeeds with the saved review, dated by the server
 * (process 100).
 */
public class ReviewSaveJob extends DefaultJob {

    /**
     * Only product, customer, author, text and rating are read from it; its refId and date are not
     * sent.
     */
    private Review review;

    public ReviewSaveJob(int priority, Review review) {
        super(priority);

        this.review = review;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(100, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("product_id", review.getProductId()));
        nameValuePairs.add(new BasicNameValuePair("customer_id", review.getCustomerId()));
        nameValuePairs.add(new BasicNameValuePair("author", review.getAuthor()));
        nameValuePairs.add(new BasicNameValuePair("text", review.getText()));
        // The int rating goes out as decimal text, so 4 becomes "4".
        nameValuePairs.add(new BasicNameValuePair("rating", String.valueOf(review.getRating())));

        HttpResponse response = ConnectionUtils.post("http://learning-shop.example/api/review_save.php",
                nameValuePairs);

        if (response.getStatusLine().getStatusCode() == 200) {
            JSONObject resultJson = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            Event.OnSuccessEvent<Review> onSuccessEvent =
                    new Event.OnSuccessEvent<>(100, ReviewJob.review(resultJson));
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(100,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(100, null);

        postEvent(onCancelEvent);
    }

    @Override
    protected int getRetryLimit() {
        // The job queue checks each run count against this limit, so a throwing save is not sent
        // again.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount,
                                                     int maxRunCount) {
        throwable.printStackTrace();
        // Posted before the base class decides on a rerun, so the screen learns of every throwing
        // run.
        Event.OnFailedEvent<String> onFailedEvent =
                new Event.OnFailedEvent<>(100,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
