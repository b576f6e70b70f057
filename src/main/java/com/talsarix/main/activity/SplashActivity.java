package com.talsarix.main.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.event.OnEventMainThread;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.main.job.LoginJob;

/**
 * The app's launcher: logs in with the stored username and password (process 1) and opens the
 * dashboard, or the login screen when that fails (as after logout, when nothing is stored) or no
 * server answers.
 */
public class SplashActivity extends DefaultActivity implements OnEventMainThread<Void, Boolean, Void, String> {

    private SharedPreferences preferences;
    private LoginJob loginJob;

    @Override
    protected int layout() {
        return R.layout.activity_splash;
    }

    @Override
    public void onViewCreated() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Waits one second before the automatic login attempt, as the module splashes do.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginJob = new LoginJob(Priority.HIGH, preferences.getString("username", ""), preferences.getString("password", ""));
                addJobInBackground(loginJob);
            }
        }, 1000);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerEvent();
    }

    @Override
    protected void onDestroy() {
        unregisterEvent();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(Event.OnExecuteEvent<Void> event) {
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Boolean> event) {
        if (event.getProcessId() == 1) {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
    }

    /** A login that throws (no server reached) ends cancelled: the login screen opens as on failure. */
    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 1) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
