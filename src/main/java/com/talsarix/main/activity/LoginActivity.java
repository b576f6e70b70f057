/*
 * Lets the user sign in, ask for a password reset by email, or switch to registration.
 * onViewCreated reads the injected view fields, so it relies on them being bound first. The login
 * button and the keyboard's done action both queue the same LoginJob, and the forgot-password link
 * opens a dialog that queues a ForgotPasswordJob. One lazily created progress dialog is shared by
 * the event callbacks: it is shown when id 1 starts and dismissed on any success, or on an id 1
 * cancel or an id 1 or 2 failure.
 */
package com.talsarix.main.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.internal.widget.TintCheckBox;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.talsarix.main.job.ForgotPasswordJob;
import com.talsarix.main.job.LoginJob;

/**
 * Login screen. Job results arrive through the four onEventMainThread callbacks; process id 1
 * drives the progress dialog, and the outcome of id 2 is shown as a toast.
 */
public class LoginActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String> {

    /**
     * Filled by the view injector; each must be non-null before onViewCreated attaches listeners
     * to it.
     */
    @InjectView(R.id.field_password) EditText fieldPassword;
    @InjectView(R.id.field_username) EditText fieldUsername;
    @InjectView(R.id.text_forgot_password) TextView forgotPassword;
    @InjectView(R.id.text_register) TextView register;
    @InjectView(R.id.checkbox_show_password) TintCheckBox showPassword;
    @InjectView(R.id.button_login) Button loginButton;
    private SharedPreferences preferences;
    /**
     * Replaced on every login attempt, whether it comes from the button or from the keyboard.
     */
    private LoginJob loginJob;
    /**
     * Created on the first id 1 execute event and reused afterwards, so later attempts show the
     * same dialog.
     */
    private ProgressDialog progressDialog;
    private ForgotPasswordJob forgotPasswordJob;


    @Override protected int layout() {
        return R.layout.activity_login;
    }

    @Override public void onViewCreated() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                forgotPasswordDialog();
            }
        });

        // The done action on the password field queues the same job as the login button. Returning
        // true consumes the action; any other action returns false and is left to the default
        // handling.
        fieldPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginJob = new LoginJob(Priority.HIGH, fieldUsername.getText().toString(), fieldPassword.getText().toString());
                    addJobInBackground(loginJob);
                    return true;
                }
                return false;
            }
        });

        // Finishing after starting RegisterActivity removes the login screen, so Back from
        // registration does not return here.
        register.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent i = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(i);
                finish();
            }
        });

        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The visible-password variation shows the typed characters, and the password
                // variation masks them. Only the variation changes; the text stays the same.
                if (isChecked) {
                    fieldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    fieldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * Runs after super.onStart on every start, so registration is redone each time the activity
     * returns to the foreground.
     */
    @Override protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_anim, android.R.anim.fade_out);
    }

    /**
     * Sends the field texts exactly as typed. Nothing is checked here, so empty strings reach the
     * job.
     */
    @OnClick(R.id.button_login) public void onClick(Button view){
        loginJob = new LoginJob(Priority.HIGH, fieldUsername.getText().toString(), fieldPassword.getText().toString());
        addJobInBackground(loginJob);
    }

    /**
     * Only id 1 shows progress. The forgot-password request (id 2) runs without a dialog.
     */
    @Override public void onEventMainThread(Event.OnExecuteEvent event) {
        if (event.getProcessId() == 1) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            // The isShowing check stops a second execute event from showing the dialog again while
            // it is already visible.
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();

        }
    }

    @Override public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 1) {
            // A null result keeps the user on this screen; the dialog is still dismissed below.
            if (event.getResult() != null) {
                Intent i = new Intent(LoginActivity.this,DashboardActivity.class);
                startActivity(i);
                finish();
            }
        } else if (event.getProcessId() == 2) {
            // The id 2 result is cast to String, so that job's success result must be a String or
            // this line throws.
            Toast.makeText(LoginActivity.this, (String) event.getResult(), Toast.LENGTH_LONG).show();
        }

        // Runs for every success id, not just 1 and 2.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Only a cancelled login dismisses the dialog. A cancelled id 2 changes nothing on screen.
     */
    @Override public void onEventMainThread(Event.OnCancelEvent event) {
        if ((event.getProcessId() == 1)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override public void onEventMainThread(Event.OnFailedEvent<String> event) {
        // Failures of the login (1) and of the forgot-password request (2) are reported.
        if (event.getProcessId() == 1 || event.getProcessId() == 2) {
            // The failure result is shown directly as the toast text.
            Toast.makeText(LoginActivity.this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Builds a new dialog on every tap of the link, with its own email field inflated from
     * dialog_forgot_password.
     */
    private void forgotPasswordDialog() {
        View view = View.inflate(this, R.layout.dialog_forgot_password, null);
        final EditText email = (EditText) view.findViewById(R.id.field_email);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(R.string.forgot_password);
        builder.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The email text is read when Send is pressed, and an empty field is sent as an
                // empty string.
                forgotPasswordJob = new ForgotPasswordJob(Priority.HIGH, email.getText().toString());
                addJobInBackground(forgotPasswordJob);
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }
}
