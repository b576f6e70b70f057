package com.talsarix.main;


import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.AppTest;



/**
 * Base of the main module's tests: open() closes the screens the test opened before, so that a
 * screen left behind (still subscribed to the event bus) does not act on a later screen's events.
 */
abstract class Screens extends AppTest {

    static final String USER = "budi";
    static final String PASSWORD = "budi123";

    /** Closes the screens opened so far and opens this one. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        closeScreens();
        return start(type, intent);
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(ChissApplication.getInstance());
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
