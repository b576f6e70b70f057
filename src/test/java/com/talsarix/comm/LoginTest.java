/*
 * Checks how the comm splash logs in with the stored portal account. A right password opens home
 * and saves the user id, a token and the avatar path, and retry on the splash logs in again. A
 * wrong password opens the login screen with the username filled in, and entering the right one
 * there stores it and returns to the splash.
 */
package com.talsarix.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.talsarix.R;
import com.talsarix.comm.activity.LoginActivity;
import com.talsarix.comm.activity.MainActivity;
import com.talsarix.comm.activity.SplashActivity;

import org.junit.Test;

public class LoginTest extends CommTest {

    @Test
    public void splashLogsInWithThePortalAccountAndOpensHome() {
        Intent home = login("andi", "andi123");

        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The id the server gives is stored as a string under funcomm_user_id: 1 for this account
        // and 2 for the one in the retry test.
        assertEquals("1", prefs().getString("funcomm_user_id", null));
        assertFalse(prefs().getString("funcomm_token", "").isEmpty());
        assertEquals("files/1.png", prefs().getString("funcomm_avatar_url", null));
    }

    @Test
    public void retryLogsInAgain() {
        prefs().edit().putString("username", "budi").putString("password", "budi123").commit();
        SplashActivity splash = start(SplashActivity.class);
        // Retry is clicked straight after start, without the one-second idle that login passes, so
        // the login comes from the click.
        click(splash, R.id.text_retry);

        assertEquals(MainActivity.class.getName(), awaitStarted(splash).getComponent().getClassName());
        assertEquals("2", prefs().getString("funcomm_user_id", null));
    }

    @Test
    public void failedLoginOpensTheLoginScreenWhereTheRightPasswordLogsIn() {
        Intent intent = login("andi", "wrong");
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("andi", intent.getStringExtra("username"));

        // The intent the splash started is reused, so the login screen gets the username extra
        // checked above.
        LoginActivity screen = start(LoginActivity.class, intent);
        ((EditText) screen.findViewById(R.id.field_password)).setText("andi123");
        click(screen, R.id.button_login);

        assertEquals(SplashActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
        assertEquals("andi123", prefs().getString("funcomm_password", null));
        assertEquals("1", prefs().getString("funcomm_user_id", null));
    }
}
