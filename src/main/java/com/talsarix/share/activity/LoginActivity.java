package com.talsarix.share.activity;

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
import com.talsarix.share.job.LoginJob;

public class LoginActivity extends DefaultActivity
    implements OnEventMainThread<Void, Object, Void, String> {

    @InjectView(R.id.field_username)
    EditText fieldUsername;

    @InjectView(R.id.field_password)
    EditText fieldPassword;

    @InjectView(R.id.checkbox_remember_me)
    TintCheckBox rememberMe;

    @InjectView(R.id.checkbox_show_password)
    TintCheckBox showPassword;

    private LoginJob loginJob;

    private SharedPreferences preferences;

    private ProgressDialog progressDialog;


    @Override
    protected int layout() {
        return R.layout.share_activity_login;
    }

    @Override
    public void onViewCreated() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        fieldUsername.setText(preferences.getString("funshare_username", ""));
        fieldPassword.setText(preferences.getString("funshare_password", ""));

        if (preferences.contains("funshare_password")) {
            rememberMe.setChecked(true);
        }

        fieldPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                if (id == EditorInfo.IME_ACTION_DONE) {
                    loginJob = new LoginJob(Priority.HIGH, fieldUsername.getText().toString(), fieldPassword.getText().toString());
                    addJobInBackground(loginJob);
                    return true;
                }
                return false;
            }
        });

        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    fieldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    fieldPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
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
        loginJob = new LoginJob(Priority.HIGH, fieldUsername.getText().toString(), fieldPassword.getText().toString());
        addJobInBackground(loginJob);
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent event) {
        if (event.getProcessId() == 1) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.loading));
            }
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Object> event) {
        if (event.getProcessId() == 1) {
            if (rememberMe.isChecked()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("funshare_username", fieldUsername.getText().toString());
                editor.putString("funshare_password", fieldPassword.getText().toString());
                editor.commit();
            } else {
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("funshare_username");
                editor.remove("funshare_password");
                editor.commit();
            }


            startActivity(new Intent(this, MainActivity.class));
            finish();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent event) {
        if (event.getProcessId() == 1) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 1) {
            Toast.makeText(this, event.getResult(), Toast.LENGTH_LONG).show();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
