package com.talsarix.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Base of the main module's tests: open() closes the screens the test opened before, so that a
 * screen left behind (still subscribed to the event bus) does not act on a later screen's events.
 */
abstract class Screens extends AppTest {

    static final String USER = "budi";
    static final String PASSWORD = "budi123";

    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    /** Closes the screens opened so far and opens this one. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        closeAll();
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent.setClass(ChissApplication.getInstance(), type)).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    @After
    public void closeAll() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ChissApplication.getInstance());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
