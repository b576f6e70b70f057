/*
 * Queues a member sign-up. onAdded announces the job, onRun sends the member's fields plus a token
 * as form parameters in one POST and posts a success or failure event, and onCancel posts a cancel
 * event. Every event this job posts carries 47 as its first argument. A non-200 reply ends the run
 * normally with a failure event. Any exception posts a failure event and is rethrown so the job
 * queue's retry handling sees it.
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

public class MemberRegisterJob extends DefaultJob {

    /**
     * Supplies every form value except the token; each getter result is sent as-is under its own
     * parameter key.
     */
    private Member member;
    private String token;

    public MemberRegisterJob(int priority, Member model, String token) {
        super(priority);
        this.member = model;
        this.token = token;
    }

    @Override
    public void onAdded() {
        // Posted once the queue accepts the job, before onRun, with no payload.
        Event.OnExecuteEvent e = new Event.OnExecuteEvent(47, null);
        postEvent(e);
    }

    @Override
    public void onRun() throws Throwable {

        try {
            // Each pair maps one Member getter to a fixed form key; a getter that returns null is
            // passed into its pair unchanged.
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("tanggal_daftar", member.getTanggalDaftar()));
            params.add(new BasicNameValuePair("username", member.getUsername()));
            params.add(new BasicNameValuePair("password", member.getPassword()));
            params.add(new BasicNameValuePair("nama_lengkap", member.getNamaLengkap()));
            params.add(new BasicNameValuePair("nomor_identitas", member.getNomorIdentitas()));
            params.add(new BasicNameValuePair("telpon_rumah", member.getTelponRumah()));
            params.add(new BasicNameValuePair("telpon_kantor", member.getTelponKantor()));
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
            params.add(new BasicNameValuePair("kode_sponsor", member.getKodeSponsor()));
            params.add(new BasicNameValuePair("placement_id", member.getPlacementId()));
            params.add(new BasicNameValuePair("posisi", member.getPosisi()));
            params.add(new BasicNameValuePair("token", token));

            HttpResponse response = ConnectionUtils.post("https://member.portal.example/api/member-register.php", params);
            // The body is read here only to be logged; the branch below decides on the status code
            // alone.
            Log.e("hasil nya", ConnectionUtils.convertEntityToString(response.getEntity())+" aaaaa");
            // Only an exact 200 counts as success. Any other code, such as 201 or 500, takes the
            // failure branch without throwing, so the queue treats the run as finished and does
            // not retry it.
            if(response.getStatusLine().getStatusCode() == 200) {
                Event.OnSuccessEvent e = new Event.OnSuccessEvent(47, null);
                postEvent(e);
            } else {
                Event.OnFailedEvent e = new Event.OnFailedEvent(47, getContext().getString(
                        R.string.try_again
                ));
                postEvent(e);
            }

        } catch (Exception e) {
            // This covers failures from building the form, from the POST or from the logging call.
            // Listeners get the same try_again failure as for a bad status, and rethrowing hands
            // the exception to shouldReRunOnThrowable.
            e.printStackTrace();
            Event.OnFailedEvent failed = new Event.OnFailedEvent(47, getContext().getString(
                    R.string.try_again
            ));
            postEvent(failed);
            throw e;
        }

    }

    @Override
    protected void onCancel() {
        // Posted when the queue cancels the job, so after an exception a listener may see a
        // failure event followed by this one.
        Event.OnCancelEvent e = new Event.OnCancelEvent(47, null);
        postEvent(e);
    }

    @Override
    protected int getRetryLimit() {
        // Returned to the job queue as this job's retry limit; ProvinceJob and both search jobs
        // return the same value.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Logs the throwable and leaves the rerun decision to DefaultJob.
        throwable.printStackTrace();
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
