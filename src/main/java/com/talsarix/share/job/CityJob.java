/*
 * Searches cities by name within one province and reports through events that all carry id 42.
 * onRun sends a GET, maps each entry of the cities array to a City with eight fields and posts the
 * list on a 200 status, or posts the retry message as a failure otherwise. onAdded and onCancel
 * post the execute and cancel events.
 */
package com.talsarix.share.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.share.entity.City;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class CityJob extends DefaultJob {

    private String name;
    private String provinceId;

    public CityJob(int priority, String pName, String pProvinceId) {
        super(priority);
        name = pName;
        provinceId = pProvinceId;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(42, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {

        // A network or parse failure posts the failure event and is thrown on; at the retry limit
        // of 1 the job then ends cancelled.
        try {
            // Only the name is URL-encoded; provinceId is appended as given, and a null one
            // becomes the text null.
            HttpResponse response = ConnectionUtils.get("https://member.portal.example/api/city.php"+"?q="+URLEncoder.encode(String.valueOf(name), "UTF-8")+"&province_id="+provinceId);
            if (response.getStatusLine().getStatusCode() == 200)
            {
                List<City> cities = new ArrayList<City>();
                JSONObject resultData = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));
                JSONArray citiesData = resultData.getJSONArray("cities");
                // An empty cities array gives an empty list, which is still posted as a success.
                for (int i=0; i<citiesData.length(); i++)
                {
                    JSONObject data = citiesData.getJSONObject(i);
                    City city = new City();
                    city.setRefId(data.getString("id"));
                    // getString throws when a key is missing, so one incomplete entry fails the
                    // whole list.
                    city.setIdProvinsi(data.getString("id_provinsi"));
                    city.setKode(data.getString("kode"));
                    city.setNama(data.getString("nama"));
                    // kotamadya is the only field read as a boolean; getBoolean takes a JSON
                    // boolean or the text true or false in any case, and anything else throws into
                    // the catch.
                    city.setKotamadya(data.getBoolean("kotamadya"));
                    city.setNamaKotamadya(data.getString("nama_kotamadya"));
                    city.setArea(data.getString("area"));
                    city.setIdBaseLokasi(data.getString("id_base_lokasi"));
                    cities.add(city);
                }
                Event.OnSuccessEvent event = new Event.OnSuccessEvent(42, cities);
                postEvent(event);
            }
            else
            {
                // This branch does not throw, so the job completes normally and no cancel event
                // follows.
                Event.OnFailedEvent event = new Event.OnFailedEvent(42, getContext().getString(R.string.try_again));
                postEvent(event);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Event.OnFailedEvent event = new Event.OnFailedEvent(42, getContext().getString(R.string.try_again));
            postEvent(event);
            throw e;
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(42, null);
        postEvent(event);
    }

    @Override
    protected int getRetryLimit() {
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
