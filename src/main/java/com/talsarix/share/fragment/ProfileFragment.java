/*
 * Loads a member profile through a MemberJob built from a token kept in default shared
 * preferences, and shows it in text views. An edit menu item hands the loaded member to
 * ProfileEditActivity. onViewCreated queues the job, and the event handlers react only to events
 * with process id 40. The execute event shows a progress dialog, success fills the views and
 * stores the member, and cancel or failure close the dialog, with failure also showing its
 * message.
 */
package com.talsarix.share.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.share.activity.ProfileEditActivity;
import com.talsarix.share.entity.Member;
import com.talsarix.share.job.MemberJob;

public class ProfileFragment extends DefaultFragment implements OnEventMainThread<Void, Member, Void, String> {
    @InjectView(R.id.text_tanggal_daftar)
    TextView tanggalDaftar;
    @InjectView(R.id.text_alamat)
    TextView alamat;
    @InjectView(R.id.text_kota)
    TextView kota;
    @InjectView(R.id.text_kode_pos)
    TextView kodePos;
    @InjectView(R.id.text_jenis_kelamin)
    TextView jenisKelamin;
    @InjectView(R.id.text_tanggal_lahir)
    TextView tanggalLahir;
    @InjectView(R.id.text_nomor_id)
    TextView nomorId;
    @InjectView(R.id.text_nama_waris)
    TextView namaWaris;
    @InjectView(R.id.text_hubungan_waris)
    TextView hubunganWaris;
    @InjectView(R.id.text_identitas_waris)
    TextView identitasWaris;
    @InjectView(R.id.text_email)
    TextView email;
    @InjectView(R.id.text_handphone)
    TextView handphone;
    @InjectView(R.id.text_nama_bank)
    TextView namaBank;
    @InjectView(R.id.text_nomor_rekening)
    TextView nomorRekening;
    @InjectView(R.id.text_nama_nasabah)
    TextView namaNasabah;
    @InjectView(R.id.text_cabang_bank)
    TextView cabangBank;
    @InjectView(R.id.text_kode_sponsor)
    TextView kodeSponsor;
    @InjectView(R.id.text_nama_sponsor)
    TextView namaSponsor;
    private MemberJob memberJob;
    private SharedPreferences preferences;
    /**
     * Null until a matching success event arrives; the edit action passes whatever it holds at
     * that moment.
     */
    private Member member;
    /**
     * Created on the first matching execute event and reused afterwards.
     */
    private ProgressDialog progressDialog;

    @Override
    protected int layout() {
        return R.layout.share_fragment_member_profile;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterEvent in onDestroy.
        registerEvent();
    }

    @Override
    public void onDestroy() {
        unregisterEvent();
        // A dialog that is still showing is closed here so it does not stay open after the
        // fragment.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu is not invoked for the fragment, so the edit item
        // would not appear.
        setHasOptionsMenu(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The token is read under the key funshare_token, falling back to an empty string when
        // nothing is stored; the job is queued each time the view is created.
        memberJob = new MemberJob(Priority.HIGH, preferences.getString("funshare_token", ""));
        addJobInBackground(memberJob);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.edit, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true only for the edit item; any other item returns false so normal menu
        // handling goes on.
        boolean result = false;
        if (item.getItemId() == R.id.action_edit) {
            // The extra holds the member as last loaded, under the key member, and may be null if
            // no success event has arrived yet.
            startActivity(new Intent(getActivity(), ProfileEditActivity.class).putExtra("member", member));
            result = true;
        }
        return result;
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> onExecuteEvent) {
        // Events with any other process id are ignored, here and in the other three handlers.
        if (onExecuteEvent.getProcessId() == 40) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getString(R.string.loading));
            }
            // The isShowing check stops a repeated execute event from calling show on a dialog
            // that is already on screen.
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Member> onSuccessEvent) {
        if (onSuccessEvent.getProcessId() == 40) {
            // The result is kept for the edit action, then each getter fills its matching view.
            member = onSuccessEvent.getResult();
            tanggalDaftar.setText(onSuccessEvent.getResult().getTanggalDaftar());
            alamat.setText(onSuccessEvent.getResult().getAlamatRumah());
            kota.setText(onSuccessEvent.getResult().getKota());
            kodePos.setText(onSuccessEvent.getResult().getKodePos());
            // getJenisKelamin must not return null, since equals is called on it; the value "P"
            // shows the man string and any other value shows the woman string.
            jenisKelamin.setText(onSuccessEvent.getResult().getJenisKelamin().equals("P") ? getString(R.string.man) : getString(R.string.woman));
            tanggalLahir.setText(onSuccessEvent.getResult().getTanggalLahir());
            nomorId.setText(onSuccessEvent.getResult().getNomorId());
            namaWaris.setText(onSuccessEvent.getResult().getNamaWaris());
            hubunganWaris.setText(onSuccessEvent.getResult().getHubunganWaris());
            identitasWaris.setText(onSuccessEvent.getResult().getKtpWaris());
            email.setText(onSuccessEvent.getResult().getEmail());
            handphone.setText(onSuccessEvent.getResult().getHandphone());
            namaBank.setText(onSuccessEvent.getResult().getNamaBank());
            namaNasabah.setText(onSuccessEvent.getResult().getNasabahBank());
            nomorRekening.setText(onSuccessEvent.getResult().getNomorRekening());
            cabangBank.setText(onSuccessEvent.getResult().getCabangBank());
            kodeSponsor.setText(onSuccessEvent.getResult().getKodeSponsor());
            namaSponsor.setText(onSuccessEvent.getResult().getNamaSponsor());

            // The dialog is closed only after every view has been filled.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent onCancelEvent) {
        if (onCancelEvent.getProcessId() == 40)
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> onFailedEvent) {
        if (onFailedEvent.getProcessId() == 40) {
            // The failure result becomes the toast's message, shown for the long duration.
            Toast.makeText(getActivity(), onFailedEvent.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
