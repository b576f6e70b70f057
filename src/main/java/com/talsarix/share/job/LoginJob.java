/*
 * Signs the user in with a form POST of username and password, saves the returned session values
 * in the app's default shared preferences and reports through events that all carry id 1. onRun
 * writes the preferences before posting the success event, so a listener can read them as soon as
 * it hears of success. A non-200 status posts the retry message and leaves the stored values
 * untouched.
 */
package com.talsarix.share.job;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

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

public class LoginJob extends DefaultJob {

    private String username, password;

	public LoginJob(int priority, String pUsername, String pPassword) {
		super(priority);
        username = pUsername;
        password = pPassword;
	}

	@Override
	public void onAdded() {
		Event.OnExecuteEvent event = new Event.OnExecuteEvent(1, null);
		postEvent(event);
	}

	@Override
	public void onRun() throws Throwable {

        // A failed request or a bad body posts the failure event and is thrown on; at the retry
        // limit of 1 the job then ends cancelled.
        try {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("username", username));
            params.add(new BasicNameValuePair("password", password));
            HttpResponse response = ConnectionUtils.post("https://member.portal.example/api/login.php", params);
            if (response.getStatusLine().getStatusCode() == 200)
            {
                JSONObject result = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                // token is required: getString throws when it is missing, before commit, so
                // nothing from this response is saved. The other keys fall back to an empty string
                // when missing or null.
                editor.putString("funshare_token", result.getString("token"));
                // isNull is checked first because getString on a JSON null would store the text
                // null.
                editor.putString("funshare_name", (result.isNull("nama_lengkap") ? "" : result.getString("nama_lengkap")));
                editor.putString("funshare_stokist_code", (result.isNull("kode_stockis") ? "" : result.getString("kode_stockis")));
                editor.putString("funshare_transaction_code", (result.isNull("kode_transaksi") ? "" : result.getString("kode_transaksi")));
                editor.putString("funshare_member_code", (result.isNull("kode_member") ? "" : result.getString("kode_member")));
                editor.putString("funshare_email", (result.isNull("email") ? "" : result.getString("email")));
                editor.putString("funshare_pin", (result.isNull("pin") ? "" : result.getString("pin")));
                // commit writes synchronously, which the ordering before the success event depends
                // on.
                editor.commit();
                Event.OnSuccessEvent event = new Event.OnSuccessEvent(1, null);
                postEvent(event);
            }
            else
            {
                Event.OnFailedEvent event = new Event.OnFailedEvent(1, getContext().getString(R.string.try_again));
                postEvent(event);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Event.OnFailedEvent event = new Event.OnFailedEvent(1, getContext().getString(R.string.try_again));
            postEvent(event);
            throw e;
        }
	}

	@Override
	protected void onCancel() {
		Event.OnCancelEvent event = new Event.OnCancelEvent(1, null);
		postEvent(event);
	}

	@Override
	protected int getRetryLimit() {
		// At one allowed run, a failed login is not retried after the exception is rethrown.
		return 1;
	}

    @Override
	protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
		throwable.printStackTrace();
		return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
	}
}
