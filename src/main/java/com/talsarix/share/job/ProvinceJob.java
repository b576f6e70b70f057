/*
 * Fetches provinces matching a name. onRun issues one GET with the name as an encoded query, turns
 * each entry of the provinces array in the JSON reply into a Province, and posts the list in a
 * success event tagged 43. A non-200 reply posts a try_again failure instead. JSON or number parse
 * errors are not caught here and reach the queue through shouldReRunOnThrowable without any
 * failure event.
 */
package com.talsarix.share.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.share.entity.Province;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceJob extends DefaultJob {

    private String name;

    public ProvinceJob(int priority, String name) {
        super(priority);
        this.name = name;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent e = new Event.OnExecuteEvent(43, null);
        postEvent(e);
    }

    @Override
    public void onRun() throws Throwable {

        // String.valueOf turns a null name into the text null, so the query becomes q=null rather
        // than failing. Spaces and reserved characters are form-encoded as UTF-8, for example a
        // space becomes +.
        HttpResponse response = ConnectionUtils.get("http://member.portal.example/api/province.php?q="
                + URLEncoder.encode(String.valueOf(name), "UTF-8"));

        if(response.getStatusLine().getStatusCode() == 200) {

            List<Province> provinces = new ArrayList<>();
            JSONObject res = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));
            JSONArray records = res.getJSONArray("provinces");

            // An empty provinces array yields an empty list, which is still posted as a success.
            for(int i = 0; i < records.length(); i++) {

                JSONObject row = records.getJSONObject(i);

                Province model = new Province();
                model.setRefId(row.getString("id"));
                model.setIdNegara(row.getString("id_negara"));
                model.setIdPulau(row.getString("id_pulau"));
                model.setKodeProvinsi(row.getString("kode"));
                model.setNama(row.getString("nama"));
                model.setIbukota(row.getString("ibukota"));
                model.setArea(row.getString("area"));
                // jumlah_kota arrives as a string. A non-numeric value throws
                // NumberFormatException and aborts the whole list, so no success event is posted
                // for any province.
                model.setJumlahKota(Integer.parseInt(row.getString("jumlah_kota")));

                provinces.add(model);

            }

            Event.OnSuccessEvent e = new Event.OnSuccessEvent(43, provinces);
            postEvent(e);

        } else {
            Event.OnFailedEvent e = new Event.OnFailedEvent(43, getContext().getString(
                    R.string.try_again
            ));
            postEvent(e);
        }

    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent e = new Event.OnCancelEvent(43, null);
        postEvent(e);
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
