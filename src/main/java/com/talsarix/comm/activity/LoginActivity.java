/*
 * Login screen that sends the typed username and password as a background LoginJob, started either
 * from the login button or from the keyboard's done action. Progress for the job arrives as
 * main-thread events with process id 1: execute shows a shared progress dialog, and success,
 * cancel and failure dismiss it. A non-null success result stores the credentials in default
 * preferences and replaces this screen with SplashActivity, while a failure shows its message as a
 * toast. Events are handled only between registerEvent in onStart and unregisterEvent in onStop.
 */
package com.talsarix.comm.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.internal.widget.TintCheckBox;
import android.text.InputType;
import android.view.KeyEvent;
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
import com.talsarix.comm.job.LoginJob;

public class LoginActivity extends DefaultActivity implements OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.button_login)
    Button loginButton;
    @InjectView(R.id.field_username)
    EditText fieldUsername;
    @InjectView(R.id.field_password)
    EditText fieldPassword;
    @InjectView(R.id.checkbox_show_password)
    TintCheckBox showPassword;

    private SharedPreferences   preferences;
    private LoginJob            loginJob;
    private ProgressDialog      progressDialog;

    @Override
	protected int layout() {
		return R.layout.comm_activity_login;
	}

	@Override
	public void onViewCreated() {
        preferences      =   PreferenceManager.getDefaultSharedPreferences(this);

        // Fields are prefilled from the username and password extras; with no extras they stay
        // empty.
        fieldPassword.setText(getIntent().getStringExtra("password"));
        fieldUsername.setText(getIntent().getStringExtra("username"));

        fieldPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action starts a login and returns true to consume the action; any
                // other action returns false and is left to default handling.
                boolean flag    =   false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    loginJob    =   new LoginJob(Priority.HIGH, fieldUsername.getText().toString(), fieldPassword.getText().toString());
                    addJobInBackground(loginJob);
                    flag        =   true;
                }
                return flag;
            }
        });
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both input types keep TYPE_CLASS_TEXT and differ only in variation, so checking
                // the box shows the password as plain text and unchecking masks it again.
                if (isChecked)
                    fieldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                else
                    fieldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        });
	}

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override
    protected void onStop() {
        unregisterEvent();
        super.onStop();
    }

    @OnClick(R.id.button_login)
    public void onClick(Button button) {
        // A new job is built from the field contents at the moment of the click; empty fields are
        // sent as empty strings.
        loginJob	=	new LoginJob(Priority.HIGH, fieldUsername.getText().toString(), fieldPassword.getText().toString());
        addJobInBackground(loginJob);
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent event) {
        if (event.getProcessId() == 1)    {
            if (progressDialog == null) {
                progressDialog  =   new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            if (progressDialog != null && !progressDialog.isShowing())
                progressDialog.show();
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 1)    {
            // A null result counts as no login: nothing is saved and the screen stays, with only
            // the dialog dismissed.
            if (event.getResult() != null)    {
                final SharedPreferences.Editor  editor  =   preferences.edit();
                editor.putString("funcomm_username", fieldUsername.getText().toString());
                editor.putString("funcomm_password", fieldPassword.getText().toString());
                // commit writes the values synchronously before the splash screen starts, and
                // finish removes the login screen from the back stack.
                editor.commit();
                startActivity(new Intent(this, SplashActivity.class));
                finish();
            }
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent event) {
        if (event.getProcessId() == 1)    {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 1)    {
            // The failure result is the message shown to the user.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }
}
