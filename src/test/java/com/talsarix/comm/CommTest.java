package com.talsarix.comm;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.AppTest;
import com.talsarix.comm.activity.SplashActivity;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

import org.junit.After;

/**
 * Comm tests start as the dashboard's comm tile does: the portal's account is stored, the comm
 * splash logs in with it.
 */
public abstract class CommTest extends AppTest {

    /**
     * EventBus is one for all tests: its main-thread poster stalls for good if a test ends with an
     * event still on its way, and screens of earlier tests would still get events. So each test
     * lets its jobs finish and its events arrive, then drops its subscribers.
     */
    @After
    public void finishJobs() throws Exception {
        idleUntil(() -> ChissApplication.getInstance().getJobManager().count() == 0);
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<Object>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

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
