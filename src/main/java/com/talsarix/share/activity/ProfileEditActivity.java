/*
 * Lets a member edit their profile. The form is filled from a Member passed in the starting
 * intent, and background jobs load the province, bank and city lists into the spinners. Saving
 * copies the edited fields back into that Member and queues a MemberEditJob. Job results come back
 * through the four onEventMainThread handlers. Going by the success handler, these tell jobs apart
 * by process id (43 provinces, 42 cities, 41 banks, 44 the save) and share one progress dialog.
 * The province selection drives the city list, and the birth date field opens a date picker whose
 * choice is written back as year-month-day text.
 */
package com.talsarix.share.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnItemSelected;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.share.entity.Bank;
import com.talsarix.share.entity.City;
import com.talsarix.share.entity.Member;
import com.talsarix.share.entity.Province;
import com.talsarix.share.job.BankJob;
import com.talsarix.share.job.CityJob;
import com.talsarix.share.job.MemberEditJob;
import com.talsarix.share.job.ProvinceJob;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * The four type arguments of OnEventMainThread match the result types of the execute, success,
 * cancel and failed events handled below.
 */
public class ProfileEditActivity extends DefaultActivity implements DatePickerDialog.OnDateSetListener, OnEventMainThread<Void,Object,Void,String> {



    /**
     * Built once in onViewCreated, starting at the member's birth date or a fallback, and reused
     * each time the birth date field opens it.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Default shared preferences, read only on save to get the token sent with MemberEditJob.
     */
    private SharedPreferences preferences;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.field_register_date)
    EditText tanggalDaftar;
    @InjectView(R.id.field_address)
    EditText alamat;
    @InjectView(R.id.spinner_province)
    Spinner provinsi;
    @InjectView(R.id.spinner_city)
    Spinner kota;
    @InjectView(R.id.field_post_code)
    EditText kodePos;
    @InjectView(R.id.field_birth_date)
    EditText tanggalLahir;
    @InjectView(R.id.field_id_number)
    EditText nomorId;
    @InjectView(R.id.field_heir_name)
    EditText namaWaris;
    @InjectView(R.id.field_relationship_heir)
    EditText hubunganWaris;
    @InjectView(R.id.field_identity_number_heir)
    EditText nomorIdentitasWaris;
    @InjectView(R.id.field_email)
    EditText email;
    @InjectView(R.id.field_phone_number)
    EditText handphone;
    @InjectView(R.id.spinner_bank)
    Spinner namaBank;
    @InjectView(R.id.field_account_number)
    EditText nomorRekening;
    @InjectView(R.id.field_account_name)
    EditText namaNasabah;
    @InjectView(R.id.field_branch_location)
    EditText cabangBank;
    @InjectView(R.id.field_sponsor_code)
    EditText kodeSponsor;
    @InjectView(R.id.field_sponsor_name)
    EditText namaSponsor;
    @InjectView(R.id.radio_gender_man)
    RadioButton genderMan;
    @InjectView(R.id.radio_gender_women)
    RadioButton genderWoman;

    /**
     * The adapters start empty and are filled by the success handler when each job's list arrives;
     * saving reads the spinners' selected items from them.
     */
    private ArrayAdapter<Province> provinceAdapter;
    private ArrayAdapter<City> cityAdapter;
    private ArrayAdapter<Bank> bankAdapter;
    /**
     * Each holds only the last job of its kind that was queued; cityJob is replaced on every
     * province change.
     */
    private ProvinceJob provinceJob;
    private BankJob bankJob;
    private CityJob cityJob;
    /**
     * Starts at the current time and is overwritten with the parsed birth date in onViewCreated;
     * onDateSet uses its own local Calendar instead.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * A single pattern both parses the stored birth date and formats the picked one, so a chosen
     * date is written in the form that onViewCreated parses.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Created on the first execute event and reused afterwards. One dialog covers all four jobs,
     * so when several jobs run, whichever ends first closes it.
     */
    private ProgressDialog progressDialog;

    /**
     * The Member from the intent. The form edits this same object, and the save job is given it.
     */
    private Member member;

    /**
     * The layout must contain every view id the injector looks up, or binding throws.
     */
    @Override protected int layout() {
        return R.layout.share_activity_member_edit;
    }

    /**
     * Events are received from each start until the next stop (DefaultActivity.onStop unregisters),
     * so results that arrive while the screen is stopped are lost.
     */
    @Override protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override protected void onDestroy() {
        // Events are unregistered here as well as in onStop, and a dialog that is still showing is
        // dismissed before the window is destroyed.
        unregisterEvent();
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fun_share);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Everything below assumes the intent carries a Member under "member"; without it, the
        // first getter call throws a NullPointerException.
        member = (Member) getIntent().getSerializableExtra("member");

        try {
            // The picker opens on the stored birth date when it parses as yyyy-MM-dd.
            // Calendar.MONTH is zero-based, as the picker expects, so the month passes through
            // unchanged.
            calendar.setTime(dateFormat.parse(member.getTanggalLahir()));
            datePickerDialog = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
        } catch (ParseException e) {
            // Text that fails to parse resets the calendar to now, and the picker opens thirty
            // years earlier on the same month and day.
            calendar = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance(this,calendar.get(Calendar.YEAR) - 30,calendar.get(Calendar.MONTH),calendar.get(Calendar.DATE));
        }

        // simple_dropdown_item_1line shows each item through its toString().
        provinceAdapter = new ArrayAdapter<Province>(this,android.R.layout.simple_dropdown_item_1line);
        provinsi.setAdapter(provinceAdapter);

        bankAdapter = new ArrayAdapter<Bank>(this,android.R.layout.simple_dropdown_item_1line);
        namaBank.setAdapter(bankAdapter);

        cityAdapter = new ArrayAdapter<City>(this,android.R.layout.simple_dropdown_item_1line);
        kota.setAdapter(cityAdapter);

        // Registration date, ID number, email and both sponsor fields are only displayed; the save
        // step does not copy them back into the member.
        tanggalDaftar.setText(member.getTanggalDaftar());
        alamat.setText(member.getAlamatRumah());
        kodePos.setText(member.getKodePos());
        tanggalLahir.setText(member.getTanggalLahir());
        nomorId.setText(member.getNomorId());
        namaWaris.setText(member.getNamaWaris());
        hubunganWaris.setText(member.getHubunganWaris());
        nomorIdentitasWaris.setText(member.getKtpWaris());
        email.setText(member.getEmail());
        handphone.setText(member.getHandphone());
        nomorRekening.setText(member.getNomorRekening());
        namaNasabah.setText(member.getNasabahBank());
        cabangBank.setText(member.getCabangBank());
        kodeSponsor.setText(member.getKodeSponsor());
        namaSponsor.setText(member.getNamaSponsor());

        // Both a click and gaining focus open the picker under the tag "birth", which onDateSet
        // checks before writing the field.
        tanggalLahir.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                datePickerDialog.show(getFragmentManager(),"birth");
            }
        });

        tanggalLahir.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    datePickerDialog.show(getFragmentManager(),"birth");
                }
            }
        });

        // A stored gender of "p" in either case checks the man button, and any other value checks
        // the woman button. Saving writes "P" or "W", so the choice survives a round trip.
        if(member.getJenisKelamin().equalsIgnoreCase("p"))
            genderMan.setChecked(true);
        else
            genderWoman.setChecked(true);

        // Only provinces and banks load here; cities wait for the province list so they can follow
        // its selection.
        provinceJob = new ProvinceJob(Priority.HIGH,"");
        bankJob = new BankJob(Priority.HIGH,"");
        addJobInBackground(provinceJob,bankJob);
    }


    @OnItemSelected(R.id.spinner_province)
    public void onItemClick(int pos) {
        Province province = provinceAdapter.getItem(pos);
        cityJob = new CityJob(Priority.HIGH,"",province.getRefId());
        addJobInBackground(cityJob);
    }

    @Override public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * Up navigation finishes without saving. Items other than home and save return false and are
     * left to the framework.
     */
    @Override public boolean onOptionsItemSelected(final MenuItem item) {
        if(item.getItemId() == android.R.id.home)
            finish();
        else if(item.getItemId() == R.id.action_save) {
            // These casts read the current selection of each spinner, so saving waits until the
            // province, city and bank lists have loaded and are not empty.
            if(provinsi.getSelectedItem() == null || kota.getSelectedItem() == null || namaBank.getSelectedItem() == null) {
                Toast.makeText(this, getText(R.string.complete_form), Toast.LENGTH_LONG).show();
                return true;
            }
            // Text fields are copied exactly as typed; the spinner check above is the only
            // validation.
            member.setAlamatRumah(alamat.getText().toString());
            // Each spinner contributes the refId of the selected Province, City or Bank, not the
            // text it shows.
            member.setProvinsi(((Province)provinsi.getSelectedItem()).getRefId());
            member.setKota(((City)kota.getSelectedItem()).getRefId());
            member.setKodePos(kodePos.getText().toString());
            member.setJenisKelamin(genderMan.isChecked() ? "P" : "W");
            member.setTanggalLahir(tanggalLahir.getText().toString());
            member.setNamaWaris(namaWaris.getText().toString());
            member.setHubunganWaris(hubunganWaris.getText().toString());
            member.setKtpWaris(nomorIdentitasWaris.getText().toString());
            member.setHandphone(handphone.getText().toString());
            member.setIdBank(((Bank) namaBank.getSelectedItem()).getRefId());
            member.setNomorRekening(nomorRekening.getText().toString());
            member.setNasabahBank(namaNasabah.getText().toString());
            member.setCabangBank(cabangBank.getText().toString());

            // The token is read under "funshare_token", and an empty string is sent when it is
            // missing.
            MemberEditJob memberEditJob = new MemberEditJob(Priority.HIGH,member,preferences.getString("funshare_token",""));
            addJobInBackground(memberEditJob);
            return true;
        }
        return false;
    }


    @Override public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        // Only the four known process ids show the dialog; execute events with any other id are
        // ignored.
        if(event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43 || event.getProcessId() == 44) {
            if(progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }

            if(progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if(event.getProcessId() == 43) {
            provinceAdapter.clear();
            provinceAdapter.addAll((List<Province>) event.getResult());
            // The loop does not stop at a match, so if several provinces share the member's refId
            // the last one is selected. With no match the spinner stays on its default entry.
            for (int i = 0; i < provinceAdapter.getCount(); i++) {
                if(provinceAdapter.getItem(i).getRefId().equalsIgnoreCase(member.getProvinsi()))
                    provinsi.setSelection(i);
            }

            // The cities of the province selected above, or of the first one, which the spinner
            // shows when none matched.
            cityJob = new CityJob(Priority.HIGH,"",provinceAdapter.getItem(Math.max(provinsi.getSelectedItemPosition(), 0)).getRefId());
            addJobInBackground(cityJob);

        } else if(event.getProcessId() == 42) {
            // Every province change replaces the whole city list and then reselects the member's
            // stored city by refId. If the new list lacks that city, the spinner stays on its
            // default entry.
            cityAdapter.clear();
            cityAdapter.addAll((List<City>) event.getResult());
            for (int i = 0; i < cityAdapter.getCount(); i++) {
                if(cityAdapter.getItem(i).getRefId().equalsIgnoreCase(member.getKota()))
                    kota.setSelection(i);
            }
        } else if(event.getProcessId() == 41) {
            // Banks are matched against the member's stored bank id in the same way, so the last
            // match wins.
            bankAdapter.clear();
            bankAdapter.addAll((List<Bank>) event.getResult());
            for (int i = 0; i < bankAdapter.getCount(); i++) {
                if(bankAdapter.getItem(i).getRefId().equalsIgnoreCase(member.getIdBank()))
                    namaBank.setSelection(i);
            }
        } else if(event.getProcessId() == 44) {
            // The save result itself is not read; the member object already holds the edited
            // values.
            Toast.makeText(this,"Account saved", Toast.LENGTH_LONG).show();
        }

        // The dialog closes after every known success, including the save.
        if(event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43 || event.getProcessId() == 44)
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
    }

    @Override public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        // A cancelled job only closes the dialog and shows no message.
        if(event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43 || event.getProcessId() == 44)
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
    }

    /**
     * A failure closes the dialog and shows the failure result as a long toast.
     */
    @Override public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if(event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43 || event.getProcessId() == 44) {
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only a picker shown under the "birth" tag writes the field, matching the tag passed to
        // show.
        String tag = datePickerDialog.getTag();
        if(tag.equalsIgnoreCase("birth")) {
            // A fresh Calendar keeps the picked date apart from the field calendar. The month
            // argument is zero-based and the pattern prints it one higher, so month 0 and day 5
            // appear as 01 and 05; the current time of day is dropped by the date-only pattern.
            Calendar calendar = Calendar.getInstance();
            calendar.set(year,month,day);
            tanggalLahir.setText(dateFormat.format(calendar.getTime()));
        }
    }
}
