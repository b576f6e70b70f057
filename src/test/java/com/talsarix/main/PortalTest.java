/*
 * Runs the portal's launcher, login, forgotten-password and registration screens through the
 * Screens helpers against StandInServer, where USER and PASSWORD name a seeded member. launch
 * opens the splash, lets its one-second wait pass and returns the intent it started. Most tests
 * then check which screen opened, a stored value or the latest toast. form fills the registration
 * form field by field, and newUser builds the same data as a Register entity for jobs queued
 * without the form.
 */
package com.talsarix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talsarix.R;
import com.talsarix.main.activity.DashboardActivity;
import com.talsarix.main.activity.LoginActivity;
import com.talsarix.main.activity.RegisterActivity;
import com.talsarix.main.activity.RegisterDoneActvity;
import com.talsarix.main.activity.SplashActivity;
import com.talsarix.main.entity.Register;
import com.talsarix.main.job.RegisterJob;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/** The launcher, login, forgot password and registration, against the stand-in portal. */
public class PortalTest extends Screens {

    /** The splash waits a second before it logs in; returns the screen it opened. */
    Intent launch() {
        SplashActivity splash = open(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return awaitStarted(splash);
    }

    static void assertOpened(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void launcherLogsInWithTheStoredAccount() {
        preferences().edit().putString("username", USER).putString("password", PASSWORD).commit();
        // A stored account logs in, opens the dashboard and leaves a non-empty token.
        assertOpened(DashboardActivity.class, launch());
        assertFalse(preferences().getString("token", "").isEmpty());
    }

    @Test
    public void launcherWithNoStoredAccountOrNoServerShowsTheLoginScreen() {
        // With no account stored, the login screen opens. With an account stored but the server
        // stopped, the login screen opens too.
        assertOpened(LoginActivity.class, launch());
        preferences().edit().putString("username", USER).putString("password", PASSWORD).commit();
        StandInServer.stop();
        assertOpened(LoginActivity.class, launch());
    }

    @Test
    public void loginByButtonAndByKeyboardDone() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.field_username, USER);
        type(login, R.id.field_password, PASSWORD);
        EditText password = (EditText) login.findViewById(R.id.field_password);
        ((CheckBox) login.findViewById(R.id.checkbox_show_password)).setChecked(true);
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits. For example,
        // TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_VISIBLE_PASSWORD reduces to the visible-password
        // variation alone.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType() & InputType.TYPE_MASK_VARIATION);
        click(login, R.id.button_login);
        assertOpened(DashboardActivity.class, awaitStarted(login));
        // On success the login screen finishes, and the full name and token are stored.
        assertTrue(login.isFinishing());
        assertEquals("Budi Santoso", preferences().getString("full_name", ""));
        assertFalse(preferences().getString("token", "").isEmpty());

        LoginActivity again = open(LoginActivity.class);
        type(again, R.id.field_username, USER);
        type(again, R.id.field_password, PASSWORD);
        ((EditText) again.findViewById(R.id.field_password)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertOpened(DashboardActivity.class, awaitStarted(again));
    }

    @Test
    public void wrongPasswordIsTold() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.field_username, USER);
        type(login, R.id.field_password, "wrong");
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.failed_login), awaitToast());
        // A failed login shows a toast and starts nothing.
        assertEquals(null, startedBy(login));
    }

    @Test
    public void forgotPasswordTellsKnownAndUnknownEmails() {
        LoginActivity login = open(LoginActivity.class);
        forgot(login, "budi@talsarix.example");
        assertEquals(login.getString(R.string.get_email_forgot), awaitToast());
        // Reset between the two emails, so the first answer's toast is not the latest one.
        ShadowToast.reset();
        forgot(login, "nobody@talsarix.example");
        assertEquals(login.getString(R.string.unrecognized_email), awaitToast());
    }

    private static void forgot(LoginActivity login, String email) {
        // The forgot link opens a dialog. Its email field is filled and confirmed, then the main
        // looper idles so the request can start.
        click(login, R.id.text_forgot_password);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.field_email)).setText(email);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form for a new user; the referral is the seeded member. */
    private RegisterActivity form(String username, String email, String referral) {
        // Nine fields are typed. The first and last names, phone and password stay fixed, while
        // username, email and referral vary by test.
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.field_first_name, "Sari");
        type(register, R.id.field_last_name, "Dewi");
        type(register, R.id.field_birth_date, "1990-05-07");
        type(register, R.id.field_email, email);
        type(register, R.id.field_handphone, "081200000002");
        type(register, R.id.field_username, username);
        type(register, R.id.field_password, "sari123");
        type(register, R.id.field_confirm_password, "sari123");
        type(register, R.id.field_referral, referral);
        return register;
    }

    @Test
    public void registrationChainEndsDoneAndTheNewUserLogsIn() {
        // The seeded member is given as referral, so the referral check passes and the chain ends
        // on the done screen.
        RegisterActivity register = form("sari", "sari@talsarix.example", USER);
        click(register, R.id.button_register);
        Intent done = awaitStarted(register);
        assertOpened(RegisterDoneActvity.class, done);

        RegisterDoneActvity doneScreen = open(RegisterDoneActvity.class, done);
        // The done screen's login button leads to the login screen, where the new account works at
        // once.
        click(doneScreen, R.id.button_login);
        LoginActivity login = open(LoginActivity.class, startedBy(doneScreen));
        type(login, R.id.field_username, "sari");
        type(login, R.id.field_password, "sari123");
        click(login, R.id.button_login);
        assertOpened(DashboardActivity.class, awaitStarted(login));
    }

    @Test
    public void registrationErrorsAreTold() {
        // Each case fills a fresh form and expects an error toast with nothing started. USER's
        // name and email are taken, tono's email counts as taken though it exists on only one
        // service, and "nobody" is no known referral.
        RegisterActivity taken = form(USER, "budi@talsarix.example", "");
        click(taken, R.id.button_register);
        assertEquals(taken.getString(R.string.double_username_email), awaitToast());
        assertEquals(null, startedBy(taken));

        ShadowToast.reset();
        RegisterActivity takenOnOne = form("sari", "tono@talsarix.example", "");   // tono is on funshare only
        click(takenOnOne, R.id.button_register);
        assertEquals(takenOnOne.getString(R.string.double_username_email), awaitToast());
        assertEquals(null, startedBy(takenOnOne));

        ShadowToast.reset();
        RegisterActivity referral = form("sari", "sari@talsarix.example", "nobody");
        click(referral, R.id.button_register);
        assertEquals(referral.getString(R.string.referral_not_found), awaitToast());
        assertEquals(null, startedBy(referral));

        ShadowToast.reset();
        RegisterActivity mismatch = form("sari", "sari@talsarix.example", "");
        type(mismatch, R.id.field_confirm_password, "other");
        click(mismatch, R.id.button_register);
        // showedToast checks every toast since the reset, not only the latest.
        assertTrue(ShadowToast.showedToast(mismatch.getString(R.string.not_match_password)));

        ShadowToast.reset();
        RegisterActivity empty = form("", "sari@talsarix.example", "");
        click(empty, R.id.button_register);
        // Read without any wait, so complete_form is shown by the click itself.
        assertEquals(empty.getString(R.string.complete_form), ShadowToast.getTextOfLatestToast());
    }

    /** The services' answers to the registration itself: a refusal (the name taken since the checks) and no answer are told. */
    @Test
    public void registrationThatAServiceRefusesOrCannotReachIsTold() {
        RegisterActivity register = open(RegisterActivity.class);
        // Queuing RegisterJob directly skips the form's checks, so USER is refused by the service
        // itself. With the server stopped, the same job ends in try_again.
        register.addJobInBackground(new RegisterJob(1000, newUser(USER)));
        assertEquals(register.getString(R.string.double_username_email), awaitToast());
        assertEquals(null, startedBy(register));

        ShadowToast.reset();
        StandInServer.stop();
        register.addJobInBackground(new RegisterJob(1000, newUser("sari")));
        assertEquals(register.getString(R.string.try_again), awaitToast());
        assertEquals(null, startedBy(register));
    }

    private static Register newUser(String username) {
        Register register = new Register();
        register.setUsername(username);
        register.setBirthDate("1990-05-07");
        register.setFirstName("Sari");
        register.setLastName("Dewi");
        register.setEmail(username + "@talsarix.example");
        register.setPassword("sari123");
        register.setPhoneNumber("081200000002");
        return register;
    }
}
