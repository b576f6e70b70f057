/*
 * Queries the Foursquare venue search for a position and a text and turns each returned venue into
 * a Foursquare entity with its name, coordinates and a one-line address. Every event carries
 * process number 29. A non-200 status or an exception posts the try_again text, and success posts
 * the list. The tag goes to the superclass so the job can be found by it in the queue.
 */
package com.talsarix.comm.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.comm.entity.Foursquare;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Searches Foursquare venues near a position; an empty query lists what is nearby. Process 29;
 * tagged so that the screen can cancel it. The result is the venues with their location.
 */
public class SearchFoursquareJob extends DefaultJob {
    private String query;
    private String latitude;
    private String longitude;

    /**
     * tag is passed to the superclass. latitude and longitude are kept as strings and pasted into
     * the request unchanged.
     */
    public SearchFoursquareJob(int priority, String tag, String query, String latitude, String longitude) {
        super(priority, tag);
        this.query = query;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent onExecuteEvent = new Event.OnExecuteEvent<>(29, null);
        postEvent(onExecuteEvent);
    }

    @Override
    public void onRun() throws Throwable {
        // The position is sent as "ll=lat,lng", for example "-6.2,106.8". Only the query is
        // URL-encoded, so an empty query becomes "query=". A null query makes URLEncoder.encode
        // throw, and the job then posts the try_again failure.
        String url = "https://api.foursquare.com/v2/venues/search?ll=" + latitude + "," + longitude + "&query=" + URLEncoder.encode(query, "UTF-8")
                + "&client_id=YOUR_FOURSQUARE_CLIENT_ID&client_secret=YOUR_FOURSQUARE_CLIENT_SECRET&v=20150801";
        HttpResponse httpResponse = ConnectionUtils.get(url);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            JSONObject jsonObject = new JSONObject(ConnectionUtils.convertEntityToString(httpResponse.getEntity()));
            // The venues are read from response.venues. Any other shape of the body throws and
            // goes to shouldReRunOnThrowable.
            JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("venues");
            List<Foursquare> foursquares = new ArrayList<Foursquare>();
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject venueObject = jsonArray.getJSONObject(x);
                // A venue that lacks location, formattedAddress, name, lat or lng makes the getter
                // throw, which fails the whole search rather than skipping that venue.
                JSONObject locationObject = venueObject.getJSONObject("location");
                JSONArray addressArray = locationObject.getJSONArray("formattedAddress");
                String address = "";
                // Joins the address lines with ", ". ["12 Main St", "Springfield"] gives "12 Main
                // St, Springfield", and an empty array leaves "".
                for (int y = 0; y < addressArray.length(); y++) {
                    address += (y == 0 ? "" : ", ") + addressArray.getString(y);
                }
                Foursquare foursquare = new Foursquare();
                foursquare.setName(venueObject.getString("name"));
                foursquare.getLocation().setLatitude(locationObject.getDouble("lat"));
                foursquare.getLocation().setLongitude(locationObject.getDouble("lng"));
                foursquare.getLocation().setCompleteAddress(address);
                foursquares.add(foursquare);
            }
            // The venues keep the order in which the server listed them. An empty venues array
            // still posts success, with an empty list.
            Event.OnSuccessEvent onSuccessEvent = new Event.OnSuccessEvent<>(29, foursquares);
            postEvent(onSuccessEvent);
        } else {
            Event.OnFailedEvent onFailedEvent = new Event.OnFailedEvent<>(29, getContext().getString(R.string.try_again));
            postEvent(onFailedEvent);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent onCancelEvent = new Event.OnCancelEvent<>(29, null);
        postEvent(onCancelEvent);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        Event.OnFailedEvent failedEvent = new Event.OnFailedEvent<>(29, getContext().getString(R.string.try_again));
        postEvent(failedEvent);
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }

    @Override
    protected int getRetryLimit() {
        // The retry limit handed to the job queue is 1.
        return 1;
    }
}
