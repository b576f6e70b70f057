/*
 * Searches banks by name on the remote API in the background and reports each stage through events
 * that all carry id 41, so one listener can match them. onAdded posts the execute event when the
 * job is queued. onRun sends a GET, maps each entry of the banks array to a Bank and posts the
 * list, or posts the retry message on a non-200 status. onCancel posts the cancel event.
 */
package com.talsarix.share.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.share.entity.Bank;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONObject;

public class BankJob extends DefaultJob {

    private String name;

    public BankJob(int priority, String pName) {
        super(priority);
        name = pName;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(41, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {

        // String.valueOf turns a null name into the text null, so the query becomes q=null rather
        // than failing.
        HttpResponse response = ConnectionUtils.get("https://member.portal.example/api/bank.php"+"?q="+URLEncoder.encode(String.valueOf(name), "UTF-8"));
        if (response.getStatusLine().getStatusCode() == 200)
        {
            List<Bank> banks = new ArrayList<Bank>();
            JSONObject resultData = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));
            // Unlike CityJob, nothing here is caught: a missing banks key or entry field throws
            // out of onRun with no failure event.
            JSONArray banksData = resultData.getJSONArray("banks");
            for (int i=0; i<banksData.length(); i++)
            {
                JSONObject data = banksData.getJSONObject(i);
                Bank bank = new Bank();
                bank.setRefId(data.getString("id"));
                bank.setName(data.getString("nama"));
                bank.setKodeBank(data.getString("kode"));
                banks.add(bank);
            }
            Event.OnSuccessEvent event = new Event.OnSuccessEvent(41, banks);
            postEvent(event);
        }
        else
        {
            Event.OnFailedEvent event = new Event.OnFailedEvent(41, getContext().getString(R.string.try_again));
            postEvent(event);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(41, null);
        postEvent(event);
    }

    @Override
    protected int getRetryLimit() {
        // At one allowed run, a run that throws is not repeated.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        throwable.printStackTrace();
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
