/*
 * Loads the member profile for a session token and reports through events that all carry id 40.
 * onRun sends a GET with the token in the query, parses the body as one JSON object and copies
 * each key into the matching setter of a fresh Member, which becomes the success payload. A
 * non-200 status posts the retry message and returns normally. A network or parse error posts the
 * same message and is rethrown for the job queue. onAdded and onCancel post the execute and cancel
 * events.
 */
package com.talsarix.share.job;

import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.job.DefaultJob;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.R;
import com.talsarix.share.entity.Member;
import com.path.android.jobqueue.RetryConstraint;

import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class MemberJob extends DefaultJob {

    /**
     * Sent as the only query parameter; the job needs no other state to run.
     */
    private String token;

    public MemberJob(int priority, String pToken) {
        super(priority);
        token = pToken;
    }

    @Override
    public void onAdded() {
        Event.OnExecuteEvent event = new Event.OnExecuteEvent(40, null);
        postEvent(event);
    }

    @Override
    public void onRun() throws Throwable {

        try {
            // The token is appended without encoding, so it must already be valid in a query
            // string, and a null token becomes the text null.
            HttpResponse response = ConnectionUtils.get("https://member.portal.example/api/member.php"+"?token="+token);
            // Only a 200 status counts as success; any other code, including other 2xx ones, takes
            // the failure branch.
            if (response.getStatusLine().getStatusCode() == 200)
            {
                // The body must be a single JSON object. An array or invalid text throws, and the
                // catch below posts the failure event.
                JSONObject resultData = new JSONObject(ConnectionUtils.convertEntityToString(response.getEntity()));

                // A new Member is built for each run and handed off in the event, and the job
                // keeps no reference to it.
                Member member = new Member();
                // Each key follows one rule: a missing key or a JSON null becomes an empty string,
                // so no setter gets null and a partial response still yields a Member. The isNull
                // check matters because getString turns a JSON null into the text null. Non-string
                // values become text, so a JSON 1 for aktif is stored as the string 1.
                member.setUsername((resultData.isNull("username") ? "" : resultData.getString("username")));
                member.setTipeIdentitas((resultData.isNull("tipe_identitas") ? "" : resultData.getString("tipe_identitas")));
                member.setKodeMember((resultData.isNull("kode_member") ? "" : resultData.getString("kode_member")));
                // blokir and aktif stay as strings, unlike the flag CityJob reads with getBoolean,
                // so no value here can fail as a wrong type.
                member.setBlokir((resultData.isNull("blokir") ? "" : resultData.getString("blokir")));
                member.setAktif((resultData.isNull("aktif") ? "" : resultData.getString("aktif")));
                member.setPin((resultData.isNull("pin") ? "" : resultData.getString("pin")));
                member.setTanggalDaftar((resultData.isNull("tanggal_daftar") ? "" : resultData.getString("tanggal_daftar")));
                member.setTanggalAktif((resultData.isNull("tanggal_aktif") ? "" : resultData.getString("tanggal_aktif")));
                member.setNamaLengkap((resultData.isNull("nama_lengkap") ? "" : resultData.getString("nama_lengkap")));
                member.setJenisKelamin((resultData.isNull("jenis_kelamin") ? "" : resultData.getString("jenis_kelamin")));
                member.setAgama((resultData.isNull("agama") ? "" : resultData.getString("agama")));
                member.setAlamatRumah((resultData.isNull("alamat_rumah") ? "" : resultData.getString("alamat_rumah")));
                // kota and provinsi use the same keys as the form that MemberEditJob posts.
                member.setKota((resultData.isNull("kota") ? "" : resultData.getString("kota")));
                member.setProvinsi((resultData.isNull("provinsi") ? "" : resultData.getString("provinsi")));
                member.setKodePos((resultData.isNull("kode_pos") ? "" : resultData.getString("kode_pos")));
                member.setNegara((resultData.isNull("negara") ? "" : resultData.getString("negara")));
                member.setTelponRumah((resultData.isNull("telpon_rumah") ? "" : resultData.getString("telpon_rumah")));
                member.setTelponKantor((resultData.isNull("telpon_kantor") ? "" : resultData.getString("telpon_kantor")));
                member.setNomorFax((resultData.isNull("nomor_fax") ? "" : resultData.getString("nomor_fax")));
                // The response key hp fills the handphone field, which MemberEditJob sends back
                // under handphone.
                member.setHandphone((resultData.isNull("hp") ? "" : resultData.getString("hp")));
                member.setIdBank((resultData.isNull("id_bank") ? "" : resultData.getString("id_bank")));
                member.setNasabahBank((resultData.isNull("nasabah_bank") ? "" : resultData.getString("nasabah_bank")));
                member.setCabangBank((resultData.isNull("cabang_bank") ? "" : resultData.getString("cabang_bank")));
                member.setKotaBank((resultData.isNull("kota_bank") ? "" : resultData.getString("kota_bank")));
                member.setNomorRekening((resultData.isNull("nomor_rekening") ? "" : resultData.getString("nomor_rekening")));
                member.setNomorId((resultData.isNull("nomor_id") ? "" : resultData.getString("nomor_id")));
                member.setNpwp((resultData.isNull("npwp") ? "" : resultData.getString("npwp")));
                member.setNamaNpwp((resultData.isNull("nama_npwp") ? "" : resultData.getString("nama_npwp")));
                member.setMenikah((resultData.isNull("menikah") ? "" : resultData.getString("menikah")));
                member.setNamaPasangan((resultData.isNull("nama_pasangan") ? "" : resultData.getString("nama_pasangan")));
                member.setIdentitasPasangan((resultData.isNull("identitas_pasangan") ? "" : resultData.getString("identitas_pasangan")));
                member.setTempatLahirPasangan((resultData.isNull("tempat_lahir_pasangan") ? "" : resultData.getString("tempat_lahir_pasangan")));
                member.setTanggalLahirPasangan((resultData.isNull("tanggal_lahir_pasangan") ? "" : resultData.getString("tanggal_lahir_pasangan")));
                // jumlah_anak is kept as text and never parsed, so a non-numeric value passes
                // through.
                member.setJumlahAnak((resultData.isNull("jumlah_anak") ? "" : resultData.getString("jumlah_anak")));
                member.setNamaWaris((resultData.isNull("nama_waris") ? "" : resultData.getString("nama_waris")));
                member.setHubunganWaris((resultData.isNull("hubungan_waris") ? "" : resultData.getString("hubungan_waris")));
                member.setJenisKelaminWaris((resultData.isNull("jenis_kelamin_waris") ? "" : resultData.getString("jenis_kelamin_waris")));
                member.setTempatLahirWaris((resultData.isNull("tempat_lahir_waris") ? "" : resultData.getString("tempat_lahir_waris")));
                member.setTanggalLahirWaris((resultData.isNull("tanggal_lahir_waris") ? "" : resultData.getString("tanggal_lahir_waris")));
                // identitas_waris fills the KtpWaris field, which MemberEditJob sends back as
                // ktp_waris.
                member.setKtpWaris((resultData.isNull("identitas_waris") ? "" : resultData.getString("identitas_waris")));
                // Sponsor and upline each get a username, a code and a name from separate keys.
                member.setUsernameSponsor((resultData.isNull("username_sponsor") ? "" : resultData.getString("username_sponsor")));
                member.setKodeSponsor((resultData.isNull("kode_sponsor") ? "" : resultData.getString("kode_sponsor")));
                member.setNamaSponsor((resultData.isNull("nama_sponsor") ? "" : resultData.getString("nama_sponsor")));
                member.setUsernameUpline((resultData.isNull("username_upline") ? "" : resultData.getString("username_upline")));
                member.setKodeUpline((resultData.isNull("kode_upline") ? "" : resultData.getString("kode_upline")));
                member.setNamaUpline((resultData.isNull("nama_upline") ? "" : resultData.getString("nama_upline")));
                member.setPosisi((resultData.isNull("posisi") ? "" : resultData.getString("posisi")));
                member.setTempatLahir((resultData.isNull("tempat_lahir") ? "" : resultData.getString("tempat_lahir")));
                member.setTanggalLahir((resultData.isNull("tanggal_lahir") ? "" : resultData.getString("tanggal_lahir")));
                member.setEmail((resultData.isNull("email") ? "" : resultData.getString("email")));
                member.setPekerjaan((resultData.isNull("pekerjaan") ? "" : resultData.getString("pekerjaan")));
                member.setPendidikan((resultData.isNull("pendidikan") ? "" : resultData.getString("pendidikan")));
                member.setKeterangan((resultData.isNull("keterangan") ? "" : resultData.getString("keterangan")));
                member.setKodeTransaksi((resultData.isNull("kode_transaksi") ? "" : resultData.getString("kode_transaksi")));
                // This response uses kode_stokis, while LoginJob reads kode_stockis.
                member.setKodeStokist((resultData.isNull("kode_stokis") ? "" : resultData.getString("kode_stokis")));
                member.setAkumulasiDownline((resultData.isNull("akumulasi_downline") ? "" : resultData.getString("akumulasi_downline")));
                member.setDefaultPosisi((resultData.isNull("default_posisi") ? "" : resultData.getString("default_posisi")));
                member.setTanggalAsuransi((resultData.isNull("tanggal_asuransi") ? "" : resultData.getString("tanggal_asuransi")));
                member.setJenjang((resultData.isNull("jenjang") ? "" : resultData.getString("jenjang")));
                member.setKebangsaan((resultData.isNull("kebangsaan") ? "" : resultData.getString("kebangsaan")));

                // The Member is the payload, so listeners get it from the success event and not
                // from the job.
                Event.OnSuccessEvent event = new Event.OnSuccessEvent(40, member);
                postEvent(event);
            }
            else
            {
                // No exception here, so the job ends normally and no cancel event follows.
                Event.OnFailedEvent event = new Event.OnFailedEvent(40, getContext().getString(R.string.try_again));
                postEvent(event);
            }
        }
        catch (Exception e)
        {
            // Both failure paths post the same message, so a listener cannot tell a bad status
            // from a network or parse error by the event alone.
            e.printStackTrace();
            Event.OnFailedEvent event = new Event.OnFailedEvent(40, getContext().getString(R.string.try_again));
            postEvent(event);
            // Rethrowing hands the error to the job queue; at one allowed run it is not retried,
            // and the job ends cancelled after the failure event.
            throw e;
        }
    }

    @Override
    protected void onCancel() {
        Event.OnCancelEvent event = new Event.OnCancelEvent(40, null);
        postEvent(event);
    }

    @Override
    protected int getRetryLimit() {
        // Caps the job at one run.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Prints the trace, then leaves the retry decision to the parent class.
        throwable.printStackTrace();
        return super.shouldReRunOnThrowable(throwable, runCount, maxRunCount);
    }
}
