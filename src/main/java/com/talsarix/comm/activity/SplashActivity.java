/*
 * Logs in automatically. One second after the view is created, it reads the stored credentials and
 * queues a login job, then reacts to that job's main-thread events with process id 1. Success
 * opens the main screen and closes this one. Failure opens the login screen with the stored plain
 * credentials. Cancellation shows the retry text, and a click on it queues the same login again.
 */
package com.talsarix.comm.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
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

public class SplashActivity extends DefaultActivity implements OnEventMainThread<Void, Boolean, Void, String> {
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    @InjectView(R.id.text_retry)
    TextView retry;


    private SharedPreferences preferences;
    /**
     * Holds the most recent login job; each attempt replaces it.
     */
    private LoginJob loginJob;

    @Override
    protected int layout() {
        return R.layout.comm_activity_splash;
    }

    @Override
    public void onViewCreated() {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // A Handler created here on the main thread runs the first login attempt one second after
        // the view is ready.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String username;
                // The funcomm_ keys win whenever they exist, even when their stored value is
                // empty. Otherwise the plain username and password keys are used, and an empty
                // string when neither key exists.
                if (preferences.contains("funcomm_username")) {
                    username = preferences.getString("funcomm_username", "");

                } else {
                    username = preferences.getString("username", "");
                }
                String password;
                if (preferences.contains("funcomm_password")) {
                    password = preferences.getString("funcomm_password", "");

                } else {
                    password = preferences.getString("password", "");

                }
                loginJob = new LoginJob(Priority.HIGH, username, password);
                addJobInBackground(loginJob);
            }
        }, 1000);

    }

    @OnClick(R.id.text_retry)
    public void onClick(TextView textView) {
        String username;
        if (preferences.contains("funcomm_username")) {
            username = preferences.getString("funcomm_username", "");

        } else {
            username = preferences.getString("username", "");
        }
        String password;
        if (preferences.contains("funcomm_password")) {
            password = preferences.getString("funcomm_password", "");

        } else {
            password = preferences.getString("password", "");

        }
        loginJob = new LoginJob(Priority.HIGH, username, password);
        addJobInBackground(loginJob);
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
        if (event.getProcessId() == 1) {
            // While a login runs, the retry text is hidden and only the spinner shows.
            retry.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<Boolean> event) {
        if (event.getProcessId() == 1) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing the splash screen means back navigation from the main screen does not
            // return here.
            finish();
        }

    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {
        if (event.getProcessId() == 1) {
            retry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

        }

    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 1) {
            Intent intent = new Intent(this, LoginActivity.class);
            // Only the plain username and password keys are forwarded, not the funcomm_ keys that
            // may have been used for the attempt.
            intent.putExtra("username", preferences.getString("username", ""));
            intent.putExtra("password", preferences.getString("password", ""));
            startActivity(intent);
            finish();
            // finish() does not end this method, so the toast still shows and the views are still
            // updated afterwards.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_SHORT).show();
            retry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

}
