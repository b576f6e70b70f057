/*
 * Collects sign-up details and runs a chain of check jobs on the username and email, registering
 * only when every returned flag is false. onClick validates the form and queues the first check.
 * After that, each success event, chosen by process id, parses its JSON result into the doubleUser
 * flags and queues the next job. The handler for id 5 then refuses with a toast, queues a referral
 * job, or queues a RegisterJob. The id 48 handler registers with the referral code, and id 3 opens
 * RegisterDoneActvity. One progress dialog spans the chain: it is shown when these ids execute and
 * dismissed on success of 3 or 5, or on any cancel or failure.
 */
package com.talsarix.main.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.internal.widget.TintCheckBox;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.main.entity.Register;
import com.talsarix.main.job.ReferralJob;
import com.talsarix.main.job.RegisterCheckFuncomJob;
import com.talsarix.main.job.RegisterCheckFuneduJob;
import com.talsarix.main.job.RegisterCheckFunshareJob;
import com.talsarix.main.job.RegisterCheckPortalJob;
import com.talsarix.main.job.RegisterJob;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String>
        , DatePickerDialog.OnDateSetListener {

    @InjectView(R.id.field_first_name)   EditText firstName;
    @InjectView(R.id.field_last_name)   EditText lastName;
    @InjectView(R.id.field_birth_date)   EditText birthDate;
    @InjectView(R.id.field_email)   EditText email;
    @InjectView(R.id.field_handphone)   EditText phoneNumber;
    @InjectView(R.id.field_password)   EditText password;
    @InjectView(R.id.field_confirm_password)   EditText confirmPassword;
    @InjectView(R.id.field_username)   EditText username;
    @InjectView(R.id.field_referral)   EditText referral;
    @InjectView(R.id.text_login)   TextView login;
    @InjectView(R.id.checkbox_show_password)   TintCheckBox showPassword;

    private RegisterJob registerJob;
    private ReferralJob referralJob;
    private ProgressDialog progressDialog;
    private DatePickerDialog datePickerDialog;

    /**
     * These seven flags are set from the check results and are all read together in the id 5
     * handler. A flag is reassigned only when its result parses, so a parse failure leaves
     * whatever value it held before.
     */
    private boolean doubleUserPortal = false;
    private boolean doubleUserFunshop = false;
    private boolean doubleUserTravel = false;
    private boolean doubleUserFuncom = false;
    private boolean doubleUserFunedu = false;
    private boolean doubleUserFunpage = false;
    private boolean doubleUserFunshare = false;

    /**
     * Formats the chosen birth date into the text written into birthDate, for example 1990-01-05.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Captured when the activity is constructed. It supplies only the month and day the date
     * picker opens on.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override protected int layout() {
        return R.layout.activity_register;
    }

    @Override protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override public void onViewCreated() {
        // The picker opens at year 1990 on today's month and day and reports the chosen date back
        // to onDateSet on this activity.
        datePickerDialog = DatePickerDialog.newInstance(this, 1990, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        login.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent i = new Intent(RegisterActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

        // Focus covers the tap that moves focus into the field. The click listener below covers
        // later taps while the field already has focus. Both show the picker with the tag "birth"
        // that onDateSet checks.
        birthDate.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
               if (hasFocus)
                   datePickerDialog.show(getFragmentManager(), "birth");
            }
        });

        birthDate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                datePickerDialog.show(getFragmentManager(), "birth");
            }
        });

        // Both password fields switch together, so the two texts being compared are always shown
        // the same way.
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * Only the first check job is queued here; every later step is started from the success
     * handlers.
     */
    @OnClick(R.id.button_register) public void onClick(Button view) {
        boolean validate = true;

        // The passwords are only compared with each other, so two empty password fields pass this
        // step. A mismatch shows its own toast and then also reaches the complete-form toast
        // below, because validate is false.
        if (!confirmPassword.getText().toString().equals(password.getText().toString())) {
            Toast.makeText(RegisterActivity.this, getString(R.string.not_match_password), Toast.LENGTH_SHORT).show();
            validate = false;
        } else {
            // These six fields must be non-empty. The referral field is optional and is not
            // checked.
            if (username.getText().length() == 0) validate = false;
            if (birthDate.getText().length() == 0) validate = false;
            if (firstName.getText().length() == 0) validate = false;
            if (lastName.getText().length() == 0) validate = false;
            if (email.getText().length() == 0) validate = false;
            if (phoneNumber.getText().length() == 0) validate = false;
        }

        if (validate) {
            RegisterCheckPortalJob registerCheckPortalJob = new RegisterCheckPortalJob(Priority.HIGH, username.getText().toString(), email.getText().toString());
            addJobInBackground(registerCheckPortalJob);
        } else {
            Toast.makeText(RegisterActivity.this, getText(R.string.complete_form), Toast.LENGTH_LONG).show();
        }

    }

    @Override public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_anim, android.R.anim.fade_out);
    }

    @Override public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
         // The six ids cover every step of the chain and the final registration, so the dialog
         // appears as soon as any of them starts.
         if ((event.getProcessId() == 3) || (event.getProcessId() == 48) || (event.getProcessId() == 4) ||
                 (event.getProcessId() == 6) || (event.getProcessId() == 5) || (event.getProcessId() == 7)) {
             if (progressDialog == null) {
                 progressDialog = new ProgressDialog(this);
                 progressDialog.setMessage(getString(R.string.loading));
             }
             // The isShowing check keeps the next step's execute event from showing the dialog
             // twice while it is already up.
             if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
         }
    }

    @Override public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 3) {
            // The animation is set before finish so it applies to this transition.
            startActivity(new Intent(this, RegisterDoneActvity.class));
            overridePendingTransition(R.anim.activity_anim, android.R.anim.fade_out);
            finish();
        } else if (event.getProcessId() == 4) {
            try {
                // getString throws JSONException when a key is missing, which skips the remaining
                // assignments in this block. Boolean.parseBoolean is true only for "true" in any
                // letter case, so "TRUE" gives true and "yes" gives false.
                JSONObject jsonObject = new JSONObject((String) event.getResult());
                doubleUserPortal = Boolean.parseBoolean(jsonObject.getString("portal"));
                doubleUserTravel = Boolean.parseBoolean(jsonObject.getString("travel"));
                doubleUserFunshop = Boolean.parseBoolean(jsonObject.getString("funshop"));
                Log.e("portal", "portal = " + doubleUserPortal + " travel = " + doubleUserTravel + " funshop = " + doubleUserFunshop);
            } catch (JSONException e) { e.printStackTrace(); }

            // The next check is queued whether or not parsing succeeded. The ids follow the order
            // 4, 6, 7, 5, not numeric order.
            RegisterCheckFuncomJob registerCheckFuncomJob = new RegisterCheckFuncomJob(Priority.HIGH, username.getText().toString(), email.getText().toString());
            addJobInBackground(registerCheckFuncomJob);
        } else if (event.getProcessId() == 6) {
            try {
                JSONObject jsonObject = new JSONObject((String) event.getResult());
                doubleUserFuncom = Boolean.parseBoolean(jsonObject.getString("funcom"));
                Log.e("funcom", "funcom = " + doubleUserFuncom);
            } catch (JSONException e) { e.printStackTrace(); }

            // The third check starts after the id 6 result has been read.
            RegisterCheckFunshareJob registerCheckFunshareJob = new RegisterCheckFunshareJob(Priority.HIGH, username.getText().toString(), email.getText().toString());
            addJobInBackground(registerCheckFunshareJob);
        } else if (event.getProcessId() == 7) {
            try {
                JSONObject jsonObject = new JSONObject((String) event.getResult());
                doubleUserFunpage = Boolean.parseBoolean(jsonObject.getString("funpage"));
                doubleUserFunshare = Boolean.parseBoolean(jsonObject.getString("funshare"));
                Log.e("funshare", "funpage = " + doubleUserFunpage + " funshare = " + doubleUserFunshare);
            } catch (JSONException e) { e.printStackTrace(); }

            // The last check starts here; its result arrives in the id 5 handler below.
            RegisterCheckFuneduJob registerCheckFuneduJob = new RegisterCheckFuneduJob(Priority.HIGH, username.getText().toString(), email.getText().toString());
            addJobInBackground(registerCheckFuneduJob);
        } else if (event.getProcessId() == 5) {
            try {
                JSONObject jsonObject = new JSONObject((String) event.getResult());
                // The final flag is set before the combined test, so that test sees the results of
                // every step that parsed.
                doubleUserFunedu = Boolean.parseBoolean(jsonObject.getString("funedu"));
                Log.e("funedu", "funedu = " + doubleUserFunedu);
            } catch (JSONException e) { e.printStackTrace();  }

            // Registration is refused when any flag is true; otherwise it proceeds.
            if (doubleUserFunedu || doubleUserFunshop || doubleUserTravel || doubleUserPortal || doubleUserFuncom ||
                    doubleUserFunpage || doubleUserFunshare) {
                // Nothing further is queued, and the dialog is dismissed below because the id is
                // 5.
                Toast.makeText(RegisterActivity.this, getString(R.string.double_username_email), Toast.LENGTH_LONG).show();
            } else {
                // With a referral code, a ReferralJob is queued instead of registering directly.
                // The id 48 handler builds the Register that carries the referral.
                if (referral.getText().length() > 0) {
                    ReferralJob referralJob = new ReferralJob(Priority.HIGH, referral.getText().toString());
                    addJobInBackground(referralJob);
                } else {
                    // Without a referral, the Register is built from the current field values and
                    // its referral is never set.
                    Register register = new Register();
                    register.setUsername(username.getText().toString());
                    register.setBirthDate(birthDate.getText().toString());
                    register.setFirstName(firstName.getText().toString());
                    register.setLastName(lastName.getText().toString());
                    register.setEmail(email.getText().toString());
                    register.setPassword(password.getText().toString());
                    register.setPhoneNumber(phoneNumber.getText().toString());

                    registerJob = new RegisterJob(Priority.HIGH, register);
                    addJobInBackground(registerJob);
                }
            }
        } else if (event.getProcessId() == 48) {
            // Fields are read when this event arrives, so any edits made while the checks ran are
            // what get sent.
            Register register = new Register();
            register.setUsername(username.getText().toString());
            register.setBirthDate(birthDate.getText().toString());
            register.setFirstName(firstName.getText().toString());
            register.setLastName(lastName.getText().toString());
            register.setEmail(email.getText().toString());
            register.setPassword(password.getText().toString());
            register.setPhoneNumber(phoneNumber.getText().toString());
            register.setReferral(referral.getText().toString());

            registerJob = new RegisterJob(Priority.HIGH, register);
            addJobInBackground(registerJob);
        }

        // For ids 4, 6, 7 and 48 the dialog stays up while the next job runs. After id 5 it is
        // dismissed even when a further job was just queued, whose execute event can show it
        // again.
        if ((event.getProcessId() == 3) || (event.getProcessId() == 5)) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    /**
     * A cancel at any step ends the chain, because only success handlers queue the next job.
     */
    @Override public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if ((event.getProcessId() == 3) || (event.getProcessId() == 48) || (event.getProcessId() == 4) ||
                (event.getProcessId() == 5) || (event.getProcessId() == 6) || (event.getProcessId() == 7)) {
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    @Override public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if ((event.getProcessId() == 3) || (event.getProcessId() == 48) || (event.getProcessId() == 4) ||
                (event.getProcessId() == 5) || (event.getProcessId() == 6) || (event.getProcessId() == 7)) {
            // The failure result text is shown as the toast. As with cancel, no further job is
            // queued, so the chain stops at the failing step.
            Toast.makeText(RegisterActivity.this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
    }

    @Override public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        // Only the picker shown with the "birth" tag writes to birthDate.
        if (datePickerDialog.getTag().equalsIgnoreCase("birth")) {
            Calendar calendarBirth = Calendar.getInstance();
            // Calendar months are zero-based, so year 1990, month 0 and day 5 format as
            // 1990-01-05. The time of day comes from the moment getInstance ran and does not
            // affect the formatted text.
            calendarBirth.set(year, month, day);
            birthDate.setText(dateFormat.format(calendarBirth.getTime()));
        }
    }
}
