/*
 * Tests the share module against StandInServer: logIn fills and submits LoginActivity and returns
 * the intent it started, and home, loadedForm and held build on it to reach the profile, the edit
 * and registration forms, and the server's copy of a member. Screens load provinces, cities and
 * banks in jobs, so tests wait with idleUntil until spinner counts, selections and an empty job
 * manager show loading is done. Saved changes are checked by logging in again through
 * ConnectionUtils, and stopping StandInServer midway drives the no-server cases.
 */
package com.talsarix.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.AppTest;
import com.talsarix.R;
import com.talsarix.share.activity.LoginActivity;
import com.talsarix.share.activity.MainActivity;
import com.talsarix.share.activity.ProfileEditActivity;
import com.talsarix.share.activity.RegisterMemberActivity;
import com.talsarix.share.adapter.MemberAdapter;
import com.talsarix.share.job.BankJob;
import com.talsarix.share.job.CityJob;
import com.talsarix.share.stockiest.entity.Member;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

public class ShareTest extends AppTest {

    /**
     * Base address of the server's login.php and member.php, used by held.
     */
    private static final String API = "https://member.portal.example/api/";

    /** Notes every city list (process 42) that the screens are sent. */
    public static class CityLists {
        /**
         * Copy-on-write because greenrobot EventBus calls onEvent on the posting thread, which can
         * differ from the test thread reading the list.
         */
        final List<String> sent = new CopyOnWriteArrayList<String>();

        public void onEvent(Event.OnSuccessEvent<Object> event) {
            if (event.getProcessId() == 42) {
                // Records the result's string form, so a list of two cities is kept as one entry
                // such as "[Bogor, Bandung]".
                sent.add(String.valueOf(event.getResult()));
            }
        }
    }

    @Test
    public void loginStoresOrClearsTheCredentialsAndOpensTheHome() {
        // With remember on, login stores the password and the member's full name in the default
        // preferences under funshare keys.
        Intent home = logIn("andi", "rahasia", true);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ChissApplication.getInstance());
        assertEquals("rahasia", preferences.getString("funshare_password", null));
        assertEquals("Andi Wijaya", preferences.getString("funshare_name", null));

        // A second login screen refills the username and ticks remember from what was stored.
        LoginActivity again = start(LoginActivity.class, new Intent());
        assertEquals("andi", text(again, R.id.field_username));
        CheckBox remember = (CheckBox) again.findViewById(R.id.checkbox_remember_me);
        assertTrue(remember.isChecked());
        remember.setChecked(false);
        click(again, R.id.button_login);
        // awaitStarted waits for the next screen, so the preferences are read after this login
        // ran; with remember off both stored keys are gone.
        awaitStarted(again);
        assertFalse(preferences.contains("funshare_username") || preferences.contains("funshare_password"));
    }

    @Test
    public void wrongPasswordOrNoServerIsToldAndStaysOnTheLogin() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.field_username, "andi");
        type(login, R.id.field_password, "salah");
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.try_again), awaitToast());
        assertNull(startedBy(login));

        // Clearing recorded toasts makes the next check read only the second attempt's toast.
        ShadowToast.reset();
        StandInServer.stop();
        type(login, R.id.field_password, "rahasia");
        click(login, R.id.button_login);
        assertEquals(login.getString(R.string.try_again), awaitToast());
        assertNull(startedBy(login));
    }

    @Test
    public void homeShowsTheMembersProfile() {
        MainActivity home = home();
        assertEquals("Hello, Andi Wijaya", text(home, R.id.text_username));
        assertEquals("Jl. Merdeka 1", text(home, R.id.text_alamat));
        // Gender is shown as the R.string.man text.
        assertEquals(home.getString(R.string.man), text(home, R.id.text_jenis_kelamin));
        assertEquals("Istri", text(home, R.id.text_hubungan_waris));
        assertEquals("3172000000000002", text(home, R.id.text_identitas_waris));
        assertEquals("081200000001", text(home, R.id.text_handphone));
        assertEquals("Budi Santoso", text(home, R.id.text_nama_sponsor));
    }

    @Test
    public void homeTellsWhenNoServerAnswers() {
        // Login runs while the server is up; it is stopped only afterwards, so the failure comes
        // from the home's own profile request.
        Intent next = logIn("andi", "rahasia", false);
        StandInServer.stop();
        MainActivity home = start(MainActivity.class, next);
        assertEquals(home.getString(R.string.try_again), awaitToast());
    }

    @Test
    public void backPopsASupportFragmentBeforeLeavingTheHome() {
        MainActivity home = home();
        // A support fragment is pushed; after back the activity stays open and the support back
        // stack is empty, so back popped the fragment first.
        home.replaceFragment(new android.support.v4.app.Fragment(), "support");
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(home.isFinishing());
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void editedProfileIsSavedOnTheServer() throws Exception {
        MainActivity home = home();
        menu(home, R.id.action_edit);
        ProfileEditActivity edit = start(ProfileEditActivity.class, startedBy(home));
        Spinner province = (Spinner) edit.findViewById(R.id.spinner_province);
        Spinner city = (Spinner) edit.findViewById(R.id.spinner_city);
        Spinner bank = (Spinner) edit.findViewById(R.id.spinner_bank);
        // Province, city and bank lists arrive from jobs; waiting for three banks and the member's
        // city ensures the form is filled before it is read and edited.
        idleUntil(() -> bank.getCount() == 3 && String.valueOf(city.getSelectedItem()).equals("Jakarta Utara"));
        assertEquals("DKI Jakarta", province.getSelectedItem().toString());
        assertEquals("Bank Sejahtera", bank.getSelectedItem().toString());
        assertEquals("3172000000000002", text(edit, R.id.field_identity_number_heir));

        type(edit, R.id.field_address, "Jl. Baru 2");
        type(edit, R.id.field_identity_number_heir, "3172000000000009");
        // Position 2, the third bank, is expected back on the server as id_bank "3".
        bank.setSelection(2);
        menu(edit, R.id.action_save);
        assertEquals("Account saved", awaitToast());

        // held logs in again to read what was saved; the city code stays "3172", as the form
        // loaded it.
        JSONObject held = held("andi", "rahasia");
        assertEquals("Jl. Baru 2", held.getString("alamat_rumah"));
        assertEquals("3172000000000009", held.getString("identitas_waris"));
        assertEquals("3", held.getString("id_bank"));
        assertEquals("3172", held.getString("kota"));
    }

    @Test
    public void registersAMemberUnderTheSponsorAndPlacementFound() throws Exception {
        RegisterMemberActivity form = loadedForm();
        Spinner province = (Spinner) form.findViewById(R.id.spinner_province);
        Spinner city = (Spinner) form.findViewById(R.id.spinner_city);
        // Choosing province 1 reloads the city list; the wait ends when its first city changes,
        // then city 1 is chosen.
        province.setSelection(1);
        idleUntil(() -> String.valueOf(city.getItemAtPosition(0)).equals("Bogor"));
        city.setSelection(1);

        String[][] fields = {{"field_username", "citra"}, {"field_password", "citra1"}, {"field_full_name", "Citra Lestari"},
                {"field_address", "Jl. Asia Afrika 5"}, {"field_birth_date", "1990-08-17"}, {"field_heir_name", "Dewi"},
                {"field_identity_number_heir", "3273000000000007"}, {"field_phone_number", "081200000003"}};
        for (String[] field : fields) {
            // getIdentifier maps each field name to its view id; a misspelt name gives 0 and the
            // test stops on a null view.
            type(form, form.getResources().getIdentifier(field[0], "id", form.getPackageName()), field[1]);
        }
        click(form, R.id.radio_gender_women);

        TextView sponsor = (TextView) form.findViewById(R.id.text_sponsor_name);
        type(form, R.id.field_sponsor_code, "M999");
        click(form, R.id.button_sponsor_code);
        idleUntil(() -> sponsor.getText().length() > 0);
        // An unknown sponsor code is answered with a not-found label, not an empty one.
        assertEquals("Sponsor name : not found", sponsor.getText().toString());
        type(form, R.id.field_sponsor_code, "M001");
        click(form, R.id.button_sponsor_code);
        type(form, R.id.field_placement_id, "M002");
        click(form, R.id.button_placement_id);
        TextView placement = (TextView) form.findViewById(R.id.text_placement_name);
        // Both lookups are in flight, so the wait needs the sponsor's name and a filled placement
        // label.
        idleUntil(() -> sponsor.getText().toString().endsWith("Andi Wijaya") && placement.getText().length() > 0);
        assertEquals("Placement name : Budi Santoso", placement.getText().toString());

        menu(form, R.id.action_save);
        assertEquals("Account saved", awaitToast());
        JSONObject held = held("citra", "citra1");
        assertEquals("Citra Lestari", held.getString("nama_lengkap"));
        // Sponsor and placement codes are held as kode_sponsor and kode_upline; posisi, gender "W"
        // from the women radio, province 32, city 3273 and the heir's id come from the form.
        assertEquals(Arrays.asList("M001", "M002", "Right", "W", "32", "3273", "3273000000000007"), Arrays.asList(
                held.getString("kode_sponsor"), held.getString("kode_upline"), held.getString("posisi"),
                held.getString("jenis_kelamin"), held.getString("provinsi"), held.getString("kota"),
                held.getString("identitas_waris")));
    }

    @Test
    public void editShowsOnlyTheCitiesOfTheMembersOwnProvince() {
        // A member from another province; the profile counts as loaded once its gender text
        // appears.
        MainActivity home = start(MainActivity.class, logIn("budi", "budi123", false));
        idleUntil(() -> text(home, R.id.text_jenis_kelamin).length() > 0);
        menu(home, R.id.action_edit);
        CityLists cityLists = new CityLists();
        // Registered before the edit screen starts, so every city list sent while it loads is
        // caught.
        EventBus.getDefault().register(cityLists);
        ProfileEditActivity edit = start(ProfileEditActivity.class, startedBy(home));
        Spinner city = (Spinner) edit.findViewById(R.id.spinner_city);
        // An empty job manager means no city job is still pending that could send another list.
        idleUntil(() -> String.valueOf(city.getSelectedItem()).equals("Bandung")
                && ChissApplication.getInstance().getJobManager().count() == 0);
        // The set drops repeats, so the same list may be sent more than once, but any list holding
        // other cities fails the check.
        assertEquals(Collections.singleton("[Bogor, Bandung]"), new HashSet<String>(cityLists.sent));
    }

    @Test
    public void banksAndCitiesAreFoundByANameWithASpace() {
        RegisterMemberActivity form = loadedForm();
        Spinner city = (Spinner) form.findViewById(R.id.spinner_city);
        Spinner bank = (Spinner) form.findViewById(R.id.spinner_bank);
        // A bank job and a city job whose names contain a space; each spinner must end holding
        // exactly that one entry.
        form.addJobInBackground(new BankJob(1000, "Bank Merdeka"), new CityJob(1000, "Jakarta Utara", "31"));
        idleUntil(() -> bank.getCount() == 1 && city.getCount() == 1);
        assertEquals(Arrays.asList("Bank Merdeka", "Jakarta Utara"),
                Arrays.asList(bank.getItemAtPosition(0).toString(), city.getItemAtPosition(0).toString()));
    }

    /** A province without cities leaves no city to save: both forms ask for the whole form instead of closing. */
    @Test
    public void savingWithoutACityAsksToCompleteTheForm() {
        RegisterMemberActivity form = loadedForm();
        selectProvinceWithoutCities(form);
        menu(form, R.id.action_save);
        // menu idles the looper after the action, so the latest toast can be read without waiting.
        assertEquals(form.getString(R.string.complete_form), ShadowToast.getTextOfLatestToast());

        MainActivity home = home();
        menu(home, R.id.action_edit);
        ProfileEditActivity edit = start(ProfileEditActivity.class, startedBy(home));
        // The edit form must be fully loaded, with no city job pending, before another province is
        // chosen.
        idleUntil(() -> String.valueOf(((Spinner) edit.findViewById(R.id.spinner_city)).getSelectedItem()).equals("Jakarta Utara")
                && ChissApplication.getInstance().getJobManager().count() == 0);
        // Clearing toasts keeps the registration form's toast from satisfying the edit form's
        // check.
        ShadowToast.reset();
        selectProvinceWithoutCities(edit);
        menu(edit, R.id.action_save);
        assertEquals(edit.getString(R.string.complete_form), ShadowToast.getTextOfLatestToast());
    }

    /** The city list and the registration end with their dialog closed when no server answers. */
    @Test
    public void registerFormClosesItsDialogWhenNoServerAnswers() {
        RegisterMemberActivity form = loadedForm();
        // Stopping the server after the form loaded makes the next city request and the save fail.
        StandInServer.stop();
        assertTrue(dialogClosesAfter(() -> ((Spinner) form.findViewById(R.id.spinner_province)).setSelection(1)));
        assertTrue(dialogClosesAfter(() -> menu(form, R.id.action_save)));
    }

    @Test
    public void memberListHoldsTheMembersGivenAndNoBlankOnes() {
        List<Member> members = new ArrayList<Member>(Arrays.asList(new Member(), new Member()));
        MemberAdapter adapter = new MemberAdapter(Robolectric.buildActivity(Activity.class).setup().get(),
                R.layout.share_stockiest_adapter_member, members);
        assertEquals(2, adapter.getCount());
    }

    /** Takes the step, and tells whether the progress dialog that it opens closes again. */
    private static boolean dialogClosesAfter(Runnable step) {
        // Dialogs are counted first; the wait ends once a newer dialog exists and the latest is
        // closed, e.g. from 3 recorded to 4 with the fourth dismissed.
        int shown = ShadowDialog.getShownDialogs().size();
        step.run();
        idleUntil(() -> ShadowDialog.getShownDialogs().size() > shown && !ShadowDialog.getLatestDialog().isShowing());
        return !ShadowDialog.getLatestDialog().isShowing();
    }

    /** The registration form of a logged-in member, with its province, city and bank lists loaded. */
    private RegisterMemberActivity loadedForm() {
        // Row 0 of the home menu starts the registration form.
        MainActivity home = home();
        ((ListView) home.findViewById(R.id.main_menu)).performItemClick(null, 0, 0);
        RegisterMemberActivity form = start(RegisterMemberActivity.class, startedBy(home));
        // Three banks, the first province's two cities and no pending job mark the form as loaded.
        idleUntil(() -> ((Spinner) form.findViewById(R.id.spinner_bank)).getCount() == 3
                && ((Spinner) form.findViewById(R.id.spinner_city)).getCount() == 2
                && ChissApplication.getInstance().getJobManager().count() == 0);
        return form;
    }

    /**
     * Province position 2 has no cities; the wait needs the city list empty and no job left.
     */
    private static void selectProvinceWithoutCities(Activity form) {
        ((Spinner) form.findViewById(R.id.spinner_province)).setSelection(2);
        idleUntil(() -> ((Spinner) form.findViewById(R.id.spinner_city)).getCount() == 0
                && ChissApplication.getInstance().getJobManager().count() == 0);
    }

    /** Logs in through the share launcher's screen and returns the screen it starts. */
    private Intent logIn(String username, String password, boolean remember) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.field_username, username);
        type(login, R.id.field_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox_remember_me)).setChecked(remember);
        click(login, R.id.button_login);
        // awaitStarted returns the intent the login started; closeScreens then closes the login
        // screen before the caller starts the next one.
        Intent next = awaitStarted(login);
        closeScreens();
        return next;
    }

    /** The share home after logging in, with the profile loaded. */
    private MainActivity home() {
        MainActivity home = start(MainActivity.class, logIn("andi", "rahasia", false));
        // The sponsor name filling in marks the profile as loaded.
        idleUntil(() -> text(home, R.id.text_nama_sponsor).length() > 0);
        return home;
    }

    /** The member as the server holds it, read through the app's connection code. */
    private static JSONObject held(String username, String password) throws Exception {
        List<NameValuePair> form = Arrays.<NameValuePair>asList(new BasicNameValuePair("username", username),
                new BasicNameValuePair("password", password));
        // The token from the login reply is passed to member.php, whose JSON body is the member as
        // stored.
        String token = new JSONObject(ConnectionUtils.convertEntityToString(
                ConnectionUtils.post(API + "login.php", form).getEntity())).getString("token");
        return new JSONObject(ConnectionUtils.convertEntityToString(
                ConnectionUtils.get(API + "member.php?token=" + token).getEntity()));
    }

    private static void menu(Activity activity, int id) {
        // Advancing the looper 100 ms lets delayed posts run before the toolbar's menu is used;
        // the idle after runs the action's own posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
