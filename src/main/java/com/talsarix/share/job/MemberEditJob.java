/*
 * Sends the edited member profile and the session token as a form POST and reports by HTTP status
 * alone, through events that all carry id 44. Fifteen member fields and the token go out. The
 * response body is only written to the log, so any 200 counts as success whatever it contains.
 */
package com.talsarix.share.job;

import android.util.Log;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.share.entity.Member;
import com.path.android.jobqueue.RetryConstraint;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MemberEditJob extends DefaultJob {

    /**
     * Must be set before the job runs, since onRun calls its getters without a null check.
     */
    private Member member;
    private String token;

    public MemberEditJob(int priority, Member pMember, String pToken) {
        super(priority);
        member = pMember;
        token = pToken;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(44, null);
        postEvent(event);
    }

    /**
     * Nothing in onRun is caught, so a network error or a failed entity read goes to
     * shouldReRunOnThrowable and no failure event is posted.
     */
    @Override
    public void onRun() throws Throwable {

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Some form keys differ from those MemberJob reads: the heir identity goes out as
        // ktp_waris but comes in as identitas_waris, and the phone goes out as handphone but comes
        // in as hp.
        params.add(new BasicNameValuePair("alamat_rumah", member.getAlamatRumah()));
        params.add(new BasicNameValuePair("provinsi", member.getProvinsi()));
        params.add(new BasicNameValuePair("kota", member.getKota()));
        params.add(new BasicNameValuePair("kode_pos", member.getKodePos()));
        params.add(new BasicNameValuePair("jenis_kelamin", member.getJenisKelamin()));
        params.add(new BasicNameValuePair("tanggal_lahir", member.getTanggalLahir()));
        params.add(new BasicNameValuePair("nama_waris", member.getNamaWaris()));
        params.add(new BasicNameValuePair("hubungan_waris", member.getHubunganWaris()));
        params.add(new BasicNameValuePair("ktp_waris", member.getKtpWaris()));
        params.add(new BasicNameValuePair("email", member.getEmail()));
        params.add(new BasicNameValuePair("handphone", member.getHandphone()));
        params.add(new BasicNameValuePair("id_bank", member.getIdBank()));
        params.add(new BasicNameValuePair("nomor_rekening", member.getNomorRekening()));
        params.add(new BasicNameValuePair("nasabah_bank", member.getNasabahBank()));
        params.add(new BasicNameValuePair("cabang_bank", member.getCabangBank()));
        // The token travels as one more form field, after the profile fields.
        params.add(new BasicNameValuePair("token", token));
        HttpResponse response = ConnectionUtils.post("https://member.portal.example/api/member-edit.php", params);

        // The body is read here only for the log; the result below depends on the status line.
        Log.e("hasil nya", ConnectionUtils.convertEntityToString(response.getEntity())+" aaaaa");

        if (response.getStatusLine().getStatusCode() == 200)
        {
            Event.OnSuccessEvent event = new Event.OnSuccessEvent(44, null);
            postEvent(event);
        }
        else
        {
            // A non-200 status posts the retry message without throwing, so the job ends normally
            // and no cancel event follows.
            Event.OnFailedEvent event = new Event.OnFailedEvent(44, getContext().getString(R.string.try_again));
            postEvent(event);
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(44, null);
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
