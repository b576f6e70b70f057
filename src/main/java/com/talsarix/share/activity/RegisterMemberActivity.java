/*
 * Collects a new member's registration details from a form and submits them through background
 * jobs, then reacts on the main thread to events that report how each job is going. At setup it
 * queues loads of the province and bank lists; a loaded province list triggers a city load, and so
 * does each province selection. The two search buttons look up a placement id and a sponsor code,
 * each showing its own inline progress bar. The list loads and the save share one progress dialog.
 * Every outcome is routed by the event's process id in the four onEventMainThread handlers.
 */
package com.talsarix.share.activity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;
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
import com.talsarix.share.job.MemberRegisterJob;
import com.talsarix.share.job.ProvinceJob;
import com.talsarix.share.job.SearchPlacementJob;
import com.talsarix.share.job.SearchSponsorJob;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The four type arguments of OnEventMainThread are the result types of the execute, success,
 * cancel and failed events handled below. Success results are cast according to the process id.
 */
public class RegisterMemberActivity extends DefaultActivity implements DatePickerDialog.OnDateSetListener,
        OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.spinner_province)
    Spinner provinsi;

    @InjectView(R.id.spinner_bank)
    Spinner bank;

    @InjectView(R.id.spinner_city)
    Spinner kota;

    @InjectView(R.id.radio_gender_man)
    RadioButton genderMan;

    @InjectView(R.id.radio_gender_women)
    RadioButton genderWoman;

    /**
     * On save only positionLeft's checked state is read, and anything other than checked becomes
     * "Right".
     */
    @InjectView(R.id.radio_left)
    RadioButton positionLeft;

    @InjectView(R.id.radio_right)
    RadioButton positionRight;

    @InjectView(R.id.field_register_date)
    EditText tanggalDaftar;

    @InjectView(R.id.field_address)
    EditText alamat;

    @InjectView(R.id.field_post_code)
    EditText kodePos;

    @InjectView(R.id.field_birth_date)
    EditText tanggalLahir;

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

    @InjectView(R.id.field_home_phone_number)
    EditText telponRumah;

    @InjectView(R.id.field_office_phone_number)
    EditText telponKantor;

    @InjectView(R.id.field_account_number)
    EditText nomorRekening;

    @InjectView(R.id.field_account_name)
    EditText namaNasabah;

    @InjectView(R.id.field_branch_location)
    EditText cabangBank;

    @InjectView(R.id.field_sponsor_code)
    EditText kodeSponsor;

    @InjectView(R.id.field_username)
    EditText username;

    @InjectView(R.id.field_password)
    EditText password;

    @InjectView(R.id.field_identity_number)
    EditText nomorIdentitas;

    @InjectView(R.id.field_placement_id)
    EditText placementId;

    @InjectView(R.id.field_full_name)
    EditText namaLengkap;
    
    @InjectView(R.id.button_placement_id)
    ImageButton searchPlacementId;
    
    @InjectView(R.id.button_sponsor_code)
    ImageButton searchSponsorCode;

    @InjectView(R.id.progressBar_placement_id)
    ProgressBar progressBarPlacementId;

    @InjectView(R.id.progressBar_sponsor_code)
    ProgressBar progressBarSponsorCode;

    @InjectView(R.id.text_sponsor_name)
    TextView sponsorName;

    @InjectView(R.id.text_placement_name)
    TextView placementName;

    /**
     * Both pickers share this activity as their listener, and onDateSet tells them apart by the
     * tag each is shown with.
     */
    private DatePickerDialog birthDate;
    private DatePickerDialog registerDate;
    /**
     * This is captured once, when the activity is created, so both pickers default to that day
     * even if the screen stays open past midnight.
     */
    private Calendar calendar = Calendar.getInstance();
    private SharedPreferences preferences;
    private ArrayAdapter<Province> provinceAdapter;
    private ArrayAdapter<Bank> bankAdapter;
    private ProvinceJob provinceJob;
    private BankJob bankJob;
    private CityJob cityJob;
    private ArrayAdapter<City> cityAdapter;
    private ProgressDialog progressDialog;
    /**
     * Set only when a save builds a new member; the province success handler uses it to reselect
     * that member's province.
     */
    private Member member;
    private SearchPlacementJob searchPlacementJob;
    private SearchSponsorJob searchSponsorJob;

    /**
     * Both date fields use this pattern, and the same text is sent on save, so 5 March 1990 is
     * stored as "1990-03-05".
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int layout() {
        return R.layout.share_activity_member_register;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Registered again on every start, because DefaultActivity.onStop unregisters on every stop.
        registerEvent();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops late job events from reaching views that are being torn down.
        // The dialog is dismissed so its window does not outlive the activity.
        unregisterEvent();
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        super.onDestroy();
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.fun_share);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The picker takes a zero-based month, like Calendar
        birthDate = DatePickerDialog.newInstance(this, 1990,
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The register picker opens on today's date. The field itself is prefilled with today's
        // date just below, in the same format that onDateSet writes.
        registerDate = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        tanggalDaftar.setText(dateFormat.format(new Date()));

        provinceAdapter = new ArrayAdapter<Province>(this, android.R.layout.simple_dropdown_item_1line);
        provinsi.setAdapter(provinceAdapter);

        bankAdapter = new ArrayAdapter<Bank>(this, android.R.layout.simple_dropdown_item_1line);
        bank.setAdapter(bankAdapter);

        cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line);
        kota.setAdapter(cityAdapter);

        // Both click and focus open the picker. Focus covers the first tap, which only focuses the
        // field, and click covers later taps once the field already has focus.
        tanggalLahir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                birthDate.show(getFragmentManager(), "birth");
            }
        });
        tanggalLahir.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    birthDate.show(getFragmentManager(), "birth");
            }
        });
        tanggalDaftar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDate.show(getFragmentManager(), "register");
            }
        });
        tanggalDaftar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    registerDate.show(getFragmentManager(), "register");
            }
        });

        // The province and bank lists load in parallel at setup. The city list waits for the
        // provinces because it needs a province's refId.
        provinceJob = new ProvinceJob(Priority.HIGH, "");
        bankJob = new BankJob(Priority.HIGH, "");
        addJobInBackground(provinceJob, bankJob);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The method returns false on every path, including after it has handled an item. The up
        // arrow just closes this screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        else if (item.getItemId() == R.id.action_save) {
            // The casts below need a selected province, city and bank, so saving waits until those
            // lists have loaded and are not empty.
            if (provinsi.getSelectedItem() == null || kota.getSelectedItem() == null || bank.getSelectedItem() == null) {
                Toast.makeText(this, getText(R.string.complete_form), Toast.LENGTH_LONG).show();
                return false;
            }
            // A fresh Member is built on each save, and it replaces the one the province handler
            // matches against.
            member = new Member();
            member.setTanggalDaftar(tanggalDaftar.getText().toString());
            member.setUsername(username.getText().toString());
            member.setNamaLengkap(namaLengkap.getText().toString());
            member.setPassword(password.getText().toString());
            member.setNomorIdentitas(nomorIdentitas.getText().toString());
            member.setTelponRumah(telponRumah.getText().toString());
            member.setTelponKantor(telponKantor.getText().toString());
            member.setAlamatRumah(alamat.getText().toString());
            // Each cast reads its spinner's selected item, which the check above makes sure of.
            member.setProvinsi(((Province) provinsi.getSelectedItem()).getRefId());
            member.setKota(((City) kota.getSelectedItem()).getRefId());
            member.setKodePos(kodePos.getText().toString());
            // Anything other than genderMan being checked, including neither button being checked,
            // is sent as "W".
            member.setJenisKelamin(genderMan.isChecked() ? "P" : "W");
            member.setTanggalLahir(tanggalLahir.getText().toString());
            member.setNamaWaris(namaWaris.getText().toString());
            member.setHubunganWaris(hubunganWaris.getText().toString());
            member.setKtpWaris(nomorIdentitasWaris.getText().toString());
            member.setEmail(email.getText().toString());
            member.setHandphone(handphone.getText().toString());
            member.setIdBank(((Bank) bank.getSelectedItem()).getRefId());
            member.setNomorRekening(nomorRekening.getText().toString());
            member.setNasabahBank(namaNasabah.getText().toString());
            member.setCabangBank(cabangBank.getText().toString());
            member.setKodeSponsor(kodeSponsor.getText().toString());
            member.setPlacementId(placementId.getText().toString());
            // In the same way, an unchecked positionLeft sends "Right" even when positionRight is
            // not checked either.
            member.setPosisi(positionLeft.isChecked() ? "Left" : "Right");

            // The token is read from the default shared preferences on each save, so a token
            // stored later is picked up without reopening this screen.
            MemberRegisterJob memberRegisterJob = new MemberRegisterJob(Priority.HIGH, member, preferences.getString("funshare_token", ""));
            addJobInBackground(memberRegisterJob);
        }

        return false;
    }

    @OnItemSelected(R.id.spinner_province)
    public void onItemClick(int position) {
        Province province = provinceAdapter.getItem(position);
        cityJob = new CityJob(Priority.HIGH, "", province.getRefId());
        addJobInBackground(cityJob);
    }

    @OnClick({R.id.button_placement_id, R.id.button_sponsor_code})
    public void onClick(ImageButton button) {
        // The search sends the field's text as it is at the moment of the click, even when the
        // field is empty.
        if (button.getId() == R.id.button_placement_id) {
            searchPlacementJob = new SearchPlacementJob(Priority.HIGH, placementId.getText().toString());
            addJobInBackground(searchPlacementJob);
        } else if (button.getId() == R.id.button_sponsor_code) {
            searchSponsorJob = new SearchSponsorJob(Priority.HIGH, kodeSponsor.getText().toString());
            addJobInBackground(searchSponsorJob);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);

        return true;
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
        // These four ids share the blocking dialog. It is created once and reused, and shown only
        // if it is not already showing, so overlapping loads share a single dialog.
        if (event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43
                || event.getProcessId() == 47) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }

            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        } else if (event.getProcessId() == 46) {
            // For the placement search the button is swapped for its progress bar, which also
            // keeps a second search from starting until this one ends.
            progressBarPlacementId.setVisibility(View.VISIBLE);
            searchPlacementId.setVisibility(View.GONE);
        } else if (event.getProcessId() == 45) {
            progressBarSponsorCode.setVisibility(View.VISIBLE);
            searchSponsorCode.setVisibility(View.GONE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        // The province list is refilled, the member's province is reselected by a case-insensitive
        // refId match, and then the cities for the selected province are loaded.
        if (event.getProcessId() == 43) {
            provinceAdapter.clear();
            provinceAdapter.addAll((List<Province>) event.getResult());

            // If several provinces match, the last one wins, because each match overwrites the
            // selection.
            for (int position = 0; position < provinceAdapter.getCount(); position++)
                if (member != null
                        && provinceAdapter.getItem(position).getRefId().equalsIgnoreCase(member.getProvinsi()))
                    provinsi.setSelection(position);

            // Cities are fetched for the province that the loop above selected, or for the first
            // one, which the spinner shows when none matched. An empty province list makes
            // getItem throw.
            cityJob = new CityJob(Priority.HIGH, "", provinceAdapter.getItem(Math.max(provinsi.getSelectedItemPosition(), 0)).getRefId());
            addJobInBackground(cityJob);
        } else if (event.getProcessId() == 42) {
            // Clearing first means the city spinner only ever shows the list that was delivered
            // most recently.
            cityAdapter.clear();
            cityAdapter.addAll((List<City>) event.getResult());
        } else if (event.getProcessId() == 41) {
            bankAdapter.clear();
            bankAdapter.addAll((List<Bank>) event.getResult());
        } else if (event.getProcessId() == 47)
            Toast.makeText(this, "Account saved", Toast.LENGTH_LONG).show();
        else if (event.getProcessId() == 46) {
            // The result is wrapped in bold tags and passed through Html.fromHtml, so the found
            // name appears in bold after the label. The label turns green whether it was
            // previously hidden or showing an earlier not-found result.
            placementName.setText(Html.fromHtml(getString(R.string.placement_name) + " : " + "<b>" + event.getResult() + "</b>"));
            placementName.setVisibility(View.VISIBLE);
            placementName.setBackgroundColor(getResources().getColor(R.color.green_300));
            progressBarPlacementId.setVisibility(View.GONE);
            searchPlacementId.setVisibility(View.VISIBLE);
        } else if (event.getProcessId() == 45) {
            sponsorName.setText(Html.fromHtml(getString(R.string.sponsor_name) + " : " + "<b>" + event.getResult() + "</b>"));
            sponsorName.setVisibility(View.VISIBLE);
            sponsorName.setBackgroundColor(getResources().getColor(R.color.green_300));
            progressBarSponsorCode.setVisibility(View.GONE);
            searchSponsorCode.setVisibility(View.VISIBLE);
        }

        // Because all four ids share one dialog, the first success among them closes it.
        if ((event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43
                || event.getProcessId() == 47) && progressDialog != null
                && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        // A cancelled job only restores the UI: either the dialog closes, or the search button
        // comes back in place of its progress bar. No message is shown.
        if (event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43
                || event.getProcessId() == 47) {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } else if (event.getProcessId() == 46) {
            progressBarPlacementId.setVisibility(View.GONE);
            searchPlacementId.setVisibility(View.VISIBLE);
        } else if (event.getProcessId() == 45) {
            progressBarSponsorCode.setVisibility(View.GONE);
            searchSponsorCode.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 41 || event.getProcessId() == 42 || event.getProcessId() == 43
                || event.getProcessId() == 47) {
            // For the list loads and the save, the failure text from the event is shown unchanged.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } else if (event.getProcessId() == 46) {
            progressBarPlacementId.setVisibility(View.GONE);
            searchPlacementId.setVisibility(View.VISIBLE);
            // A failed search reuses the name label and turns it red with a not-found message,
            // which replaces any earlier green result.
            placementName.setVisibility(View.VISIBLE);
            placementName.setBackgroundColor(getResources().getColor(R.color.red_300));
            placementName.setText(getString(R.string.placement_name) + " : " + getString(R.string.not_found));
        } else if (event.getProcessId() == 45) {
            progressBarSponsorCode.setVisibility(View.GONE);
            searchSponsorCode.setVisibility(View.VISIBLE);
            sponsorName.setVisibility(View.VISIBLE);
            sponsorName.setBackgroundColor(getResources().getColor(R.color.red_300));
            sponsorName.setText(getString(R.string.sponsor_name) + " : " + getString(R.string.not_found));
        }
    }

    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // A local Calendar leaves the field used for the pickers' defaults untouched. set keeps
        // the current time of day, but only the date is formatted. The month is zero-based, so
        // year 1990, month 2 and day 5 write "1990-03-05".
        Calendar calendar = Calendar.getInstance();

        calendar.set(year, month, day);
        // The tag is the one passed to show(), either "register" or "birth"; a dialog with any
        // other tag changes neither field.
        if (datePickerDialog.getTag().equalsIgnoreCase("register"))
            tanggalDaftar.setText(dateFormat.format(calendar.getTime()));
        else if (datePickerDialog.getTag().equalsIgnoreCase("birth"))
            tanggalLahir.setText(dateFormat.format(calendar.getTime()));
    }
}
