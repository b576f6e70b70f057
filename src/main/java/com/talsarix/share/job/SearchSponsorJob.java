/*
 * Looks up a member by code and reports only the name. onRun sends the code as an encoded query in
 * a GET and, on a 200 reply, posts a success event tagged 45 whose payload is the nama_lengkap
 * string from the JSON body. Other status codes post a try_again failure. A body without
 * nama_lengkap throws JSONException, which reaches the queue instead of posting a failure event.
 * It matches SearchPlacementJob except for posting 45 instead of 46.
 */
package com.talsarix.share.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.path.android.jobqueue.RetryConstraint;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class SearchSponsorJob extends DefaultJob {

    private String codeMember;

    public SearchSponsorJob(int priority, String code) {
        super(priority);
        codeMember = code;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent e = new Event.OnExecuteEvent(45, null);
        postEvent(e);
    }

    @Override
    public void onRun() throws Throwable {

        // A null code becomes the text null through String.valueOf and is still sent as the query.
        HttpResponse response = ConnectionUtils.get("http://member.portal.example/api/member-search.php?member_code="
                + URLEncoder.encode(String.valueOf(codeMember), "UTF-8"));

        if(response.getStatusLine().getStatusCode() == 200) {

            JSONObject res = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

            Event.OnSuccessEvent e = new Event.OnSuccessEvent(45, res.getString("nama_lengkap"));
            postEvent(e);

        } else {
            Event.OnFailedEvent e = new Event.OnFailedEvent(45, getContext().getString(
                    R.string.try_again
            ));
            postEvent(e);
        }

    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent e = new Event.OnCancelEvent(45, null);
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
