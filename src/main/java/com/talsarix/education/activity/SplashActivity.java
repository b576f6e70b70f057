/*
 * Queues a LoginJob one second after the splash layout appears and routes the user according to
 * the job events. The job takes funedu_username and funedu_password when funedu_username is
 * stored, and otherwise username and password; the retry text queues the same job again. For id 1,
 * success chains a member detail job and failure opens LoginActivity with the stored credentials.
 * Success for id 16 opens MainActivity. Execute, cancel and failure events swap between the
 * progress bar and the retry text.
 */
package com.talsarix.education.activity;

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
import com.talsarix.education.job.LoginJob;
import com.talsarix.education.job.MemberDetailJob;

import org.json.JSONObject;

public class SplashActivity extends DefaultActivity implements OnEventMainThread<Void, JSONObject, Void, String> {

    @InjectView(R.id.text_retry)
    TextView retry;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    private LoginJob loginJob;
    private MemberDetailJob memberDetailJob;
    private SharedPreferences preferences;

    @Override
    protected int layout() {
        return R.layout.edu_activity_splash;
    }

    @Override
    public void onViewCreated() {

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // The one-second delay keeps the splash visible before the first job. new Handler() uses
        // the looper of the thread running onViewCreated, so run executes on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loginJob =
                        new LoginJob(
                                Priority.HIGH,
                                (preferences.contains("funedu_username")) ? preferences.getString("funedu_username", "") : preferences.getString("username", ""),
                                (preferences.contains("funedu_username")) ? preferences.getString("funedu_password", "") : preferences.getString("password", "")
                        );
                addJobInBackground(loginJob);
            }
        }, 1000);
    }

    @OnClick(R.id.text_retry)
    public void onClick(TextView textView) {
        // Uses the same credential choice as the delayed login, read again at tap time so the
        // current preferences apply.
        loginJob =
                new LoginJob(
                        Priority.HIGH,
                        (preferences.contains("funedu_username")) ? preferences.getString("funedu_username", "") : preferences.getString("username", ""),
                        (preferences.contains("funedu_username")) ? preferences.getString("funedu_password", "") : preferences.getString("password", "")
                );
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
        if (event.getProcessId() == 16 ||
                event.getProcessId() == 1) {
            // While a job with id 16 or 1 runs, the progress bar shows and the retry text is
            // hidden.
            retry.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onEventMainThread(Event.OnSuccessEvent<JSONObject> event) {
        if (event.getProcessId() == 16) {
            progressBar.setVisibility(View.INVISIBLE);
            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(intent);
            // finish removes the splash from the back stack, so pressing back in MainActivity does
            // not return here.
            finish();
        } else if (event.getProcessId() == 1) {
            // Success for 1 stays on this screen and only chains a member detail job for the
            // stored funedu_username.
            memberDetailJob = new MemberDetailJob(Priority.HIGH, preferences.getString("funedu_username", ""));
            addJobInBackground(memberDetailJob);
        }
    }

    @Override
    public void onEventMainThread(Event.OnCancelEvent<Void> event) {

        if (event.getProcessId() == 16 ||
                event.getProcessId() == 1) {
            retry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventMainThread(Event.OnFailedEvent<String> event) {
        if (event.getProcessId() == 1) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            // LoginActivity receives the funedu_ credentials, not the username and password
            // fallback keys, with empty strings when they are absent.
            intent.putExtra("username", preferences.getString("funedu_username", ""));
            intent.putExtra("password", preferences.getString("funedu_password", ""));
            startActivity(intent);
            finish();
        } else if (event.getProcessId() == 16) {
            // Failure for 16 keeps the user on this screen and offers retry, with the job's
            // message shown as a toast.
            Toast.makeText(this, event.getResult(), Toast.LENGTH_SHORT).show();
            retry.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
