/*
 * Asks the server to buy a product for a user and reports the outcome through events tagged 15.
 * Adding the job posts an execute event. A run posts the user and product ids as a form, then
 * posts success with the product id from the reply, or failure with a message. Cancelling posts a
 * cancel event, and a throwable that escapes the run posts a failure before the default retry
 * decision.
 */
package com.talsarix.education.job;

import android.util.Log;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BuyProductJob extends DefaultJob {

    private String userId;
    private String productId;

    public BuyProductJob(int priority, String userId, String productId) {
        super(priority);

        this.productId = productId;
        this.userId = userId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent<Void> onExecuteEvent =
                new Event.OnExecuteEvent<>(15, null);

        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        try {
            Log.e("user_id", userId);
            Log.e("product_id", productId);

            List<NameValuePair> nameValuePairs = new ArrayList<>();
            nameValuePairs.add(new BasicNameValuePair("user_id", userId));
            nameValuePairs.add(new BasicNameValuePair("product_id", productId));

            HttpResponse response = ConnectionUtils.post("http://learning-shop.example/api/buy.php",
                    nameValuePairs);
            // The body is read before the status check so it can be logged whatever the status.
            String results = ConnectionUtils.convertEntityToString(response.getEntity());

            Log.e("entity", results);
            // Any status other than 200, whatever its cause, is reported with the not_enough_point
            // string.
            if (response.getStatusLine().getStatusCode() == 200) {
                JSONObject resultJson = new JSONObject(results);

                Event.OnSuccessEvent<String> onSuccessEvent =
                        new Event.OnSuccessEvent<>(15, resultJson.getString("product_id"));
                postEvent(onSuccessEvent);
            } else {
                Event.OnFailedEvent<String> onFailedEvent =
                        new Event.OnFailedEvent<>(15,
                                getContext().getString(R.string.not_enough_point));
                postEvent(onFailedEvent);
            }
        } catch (Exception e) {
            // Exceptions from the request, body reading or JSON parsing end here as a try_again
            // failure, so only non-Exception throwables reach shouldReRunOnThrowable.
            e.printStackTrace();
            Event.OnFailedEvent<String> onFailedEvent =
                    new Event.OnFailedEvent<>(15,
                            getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent<Void> onCancelEvent =
                new Event.OnCancelEvent<>(15, null);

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
                new Event.OnFailedEvent<>(15,
                        getContext().getString(R.string.try_again));

        postEvent(onFailedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
