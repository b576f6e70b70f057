package com.talsarix.comm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.AppTest;
import com.talsarix.comm.activity.SplashActivity;

import java.time.Duration;

/**
 * Comm tests start as the dashboard's comm tile does: the portal's account is stored, the comm
 * splash logs in with it.
 */
public abstract class CommTest extends AppTest {

    protected static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ChissApplication.getInstance());
    }

    /** Runs the comm splash with the stored account and returns the screen it opens. */
    protected static Intent login(String username, String password) {
        prefs().edit().putString("username", username).putString("password", password).commit();
        SplashActivity splash = start(SplashActivity.class);
        // the splash waits one second before it logs in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return awaitStarted(splash);
    }

    /** andi's session: he follows budi, budi and eka follow him, dewi asks to. */
    protected static void login() {
        login("andi", "andi123");
    }
}
