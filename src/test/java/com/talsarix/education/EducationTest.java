package com.talsarix.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.event.Event;

import com.talsarix.AppTest;
import com.talsarix.R;
import com.talsarix.education.activity.CategoryActivity;
import com.talsarix.education.activity.LoginActivity;
import com.talsarix.education.activity.MainActivity;
import com.talsarix.education.activity.ProductActivity;
import com.talsarix.education.activity.ProductListActivity;
import com.talsarix.education.activity.SplashActivity;
import com.talsarix.education.activity.ViewImageActivity;
import com.talsarix.education.entity.Product;
import com.talsarix.education.entity.Review;
import com.talsarix.information.activity.HelpActivity;
import com.talsarix.util.PlayerActivity;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

public class EducationTest extends AppTest {

    /** Notes the process id of every finished job; told after the screens (lower priority). */
    public static class Finished {
        /**
         * Events may be posted from job threads while the test thread removes ids, so the list is
         * a copy-on-write one that both sides can read and change at once.
         */
        final List<Integer> ids = new CopyOnWriteArrayList<Integer>();

        /**
         * All three handlers add the id the same way, so a success, a failure and a cancel count
         * alike. await only learns that a job ended, and each test checks the outcome through the
         * screen, a toast or the preferences.
         */
        public void onEvent(Event.OnSuccessEvent<Object> event) {
            ids.add(event.getProcessId());
        }

        public void onEvent(Event.OnFailedEvent<Object> event) {
            ids.add(event.getProcessId());
        }

        public void onEvent(Event.OnCancelEvent<Object> event) {
            ids.add(event.getProcessId());
        }
    }

    /**
     * JUnit 4 makes a new test instance for each test method, so this recorder starts each test
     * with an empty list.
     */
    private final Finished finished = new Finished();
    /**
     * Controllers are kept in the order they were opened. The last one is the only one still
     * resumed, because open pauses and stops the one before it.
     */
    private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

    @Before
    public void listen() {
        // Priority -1 is below EventBus's default of 0, so subscribers registered at the default
        // hear each event first. An id therefore only reaches await after their handlers have run.
        EventBus.getDefault().register(finished, -1);
    }

    @After
    public void closeOpened() {
        // Unregistered first, so events from jobs still ending during teardown are not recorded.
        EventBus.getDefault().unregister(finished);
        // Only the newest screen still needs pause and stop; the earlier ones went through both in
        // open. Every test here opens at least one screen, which this relies on, since with none
        // get(-1) would throw.
        screens.get(screens.size() - 1).pause().stop();
        // Every controller is destroyed in opening order, oldest first.
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
    }

    /** Waits for the next end of the job with this process id, and for the screens to hear of it. */
    private void await(int processId) {
        // A one-element array, because the lambda cannot assign a local variable; it carries the
        // result out of idleUntil.
        boolean[] done = {false};
        // The cast matters: remove((Integer) id) removes one matching element and says whether it
        // found one, while remove(int) would remove by index. Each call takes only one occurrence,
        // so an id that ends twice needs two awaits. An ending that came before the await still
        // counts, because the id stays listed until it is removed.
        idleUntil(() -> done[0] = finished.ids.remove((Integer) processId));
        // Reached whether or not the id turned up, so this fails the test with the id in its
        // message when idleUntil stops without it.
        assertTrue("process " + processId + " did not end", done[0]);
    }

    /** Opens a screen as the app does: the screen before it goes to the background. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Skipped for the first screen of a test.
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        // setClass changes the caller's Intent in place, pointing an intent that another screen
        // started at the type given here. setup() then takes the new screen through create, start
        // and resume and makes it visible.
        screens.add(Robolectric.buildActivity(type, intent.setClass(ChissApplication.getInstance(), type)).setup());
        // Runs 100 ms of posted main-looper work, such as callbacks the new screen queued while
        // starting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (T) screens.get(screens.size() - 1).get();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(ChissApplication.getInstance());
    }

    /** The edu tile's way in with the portal's stored login: splash, then home with its lists. */
    private MainActivity home() {
        // Seeds the login under the keys username and password; the failed-login test seeds
        // funedu_ keys instead.
        prefs().edit().putString("username", "budi").putString("password", "budi123").commit();
        SplashActivity splash = open(SplashActivity.class, new Intent());
        // Advances the main looper a second so the splash's delayed work runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ids are consumed independently, so these four awaits pass in whatever order the jobs
        // ended, as long as each id shows up.
        await(1);
        await(16);
        // The home screen is built from the intent the splash started, so it gets whatever extras
        // the splash put in it.
        MainActivity home = open(MainActivity.class, startedBy(splash));
        await(14);
        await(13);
        return home;
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new row for the position. That row is not
        // attached to the list, and assertions read its views directly.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Returns the first index whose name matches exactly. Each item is cast to Product, so this
     * only works on adapters of products.
     */
    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Product) list.getAdapter().getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        // Thrown when no item matches, naming the count searched, e.g. "X not in 6" on the
        // six-video home list.
        throw new AssertionError(name + " not in " + list.getAdapter().getCount());
    }

    /** Taps a row of the list, and returns the intent the screen started. */
    private static Intent tap(Activity activity, ListView list, int position) {
        // The position also serves as the row id. getChildAt indexes the views currently laid out,
        // which matches the adapter position only while the list is scrolled to its top.
        list.performItemClick(list.getChildAt(position), position, position);
        return startedBy(activity);
    }

    /** The detail screen of a video, opened from the home list. */
    private ProductActivity detail(String name) {
        // Goes through home() again, so each call logs in afresh and adds a splash and a home
        // screen to screens. A second call in the same test sees whatever balance the first one
        // left in the preferences.
        MainActivity home = home();
        ListView list = (ListView) home.findViewById(R.id.list_video);
        ProductActivity detail = open(ProductActivity.class, tap(home, list, position(list, name)));
        // The detail's text and reviews are read only after the job with id 19 has ended.
        await(19);
        return detail;
    }

    private static SearchView search(Activity activity) {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // The search field is the action view of the toolbar's search menu item, so it is reached
        // through the menu.
        return (SearchView) toolbar.getMenu().findItem(R.id.search).getActionView();
    }

    @Test
    public void splashLogsInAndFetchesTheBalance() {
        MainActivity home = home();
        // The saldo is stored as the long 50000 and shown on the home screen with grouping as
        // "50,000".
        assertEquals("7", prefs().getString("funedu_id", ""));
        assertEquals(50000L, prefs().getLong("funedu_saldo", 0));
        assertEquals("Hello, Budi Santoso", text(home, R.id.text_username));
        assertEquals("50,000", text(home, R.id.text_description));
    }

    @Test
    public void aFailedLoginOpensTheLoginScreenWhichLogsInAgain() {
        // Only funedu_ keys are seeded, with a stale password. The splash's login fails, and it
        // starts the login screen carrying the stored username.
        prefs().edit().putString("funedu_username", "budi").putString("funedu_password", "old").commit();
        SplashActivity splash = open(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(1);
        Intent intent = startedBy(splash);
        assertEquals("budi", intent.getStringExtra("username"));

        LoginActivity login = open(LoginActivity.class, intent);
        // The first attempt still uses the stale password and gets the failed_login toast. The
        // retry with budi123 starts the splash again and saves the new password under
        // funedu_password.
        click(login, R.id.button_login);
        await(1);
        assertEquals(login.getString(R.string.failed_login), ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.field_password)).setText("budi123");
        click(login, R.id.button_login);
        await(1);
        assertEquals(SplashActivity.class.getName(), startedBy(login).getComponent().getClassName());
        assertEquals("budi123", prefs().getString("funedu_password", ""));
    }

    @Test
    public void homeListsTheNewestVideosWithTheBoughtOnesMarked() {
        // home() returns only after its awaits, so the list is already filled when it is read.
        ListView list = (ListView) home().findViewById(R.id.list_video);
        assertEquals(6, list.getAdapter().getCount());
        View newest = row(list, 0);
        assertEquals("The water cycle", text(newest, R.id.text_title));
        assertEquals("45 views", text(newest, R.id.text_viewed));
        // An unbought video's full-video button shows its price, e.g. "90,000 points"; a bought
        // one such as "Adding fractions" shows "Play video" instead.
        assertEquals("90,000 points", text(newest, R.id.button_video_full));
        assertEquals("Play video", text(row(list, position(list, "Adding fractions")), R.id.button_video_full));
    }

    @Test
    public void drawerOpensCategoriesAndHelp() {
        MainActivity home = home();
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        // Drawer position 0 starts the category screen and position 1 the help screen; a null view
        // is passed with each click.
        menu.performItemClick(null, 0, 0);
        assertEquals(CategoryActivity.class.getName(), startedBy(home).getComponent().getClassName());
        menu.performItemClick(null, 1, 1);
        assertEquals(HelpActivity.class.getName(), startedBy(home).getComponent().getClassName());
    }

    @Test
    public void categoriesAreSearchedAndOpenTheirVideos() {
        MainActivity home = home();
        ((ListView) home.findViewById(R.id.main_menu)).performItemClick(null, 0, 0);
        CategoryActivity categories = open(CategoryActivity.class, startedBy(home));
        // Opening the category screen ends the job with id 10. The same id is awaited after each
        // query below before the rows are counted.
        await(10);
        ListView list = (ListView) categories.findViewById(R.id.list_category);
        assertEquals(3, list.getAdapter().getCount());

        search(categories).setQuery("chemistry", true);
        await(10);
        // "chemistry" matches none of the three categories, while the two-word "math sci" matches
        // two of them.
        assertEquals(0, list.getAdapter().getCount());
        search(categories).setQuery("math sci", true);
        await(10);
        assertEquals(2, list.getAdapter().getCount());
        // Lets pending main-looper work run before the row is tapped, since tap reads the row
        // through getChildAt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After the "math sci" search, the first row is the category with id "1", passed on as the
        // category_id extra.
        assertEquals("1", tap(categories, list, 0).getStringExtra("category_id"));
    }

    /** A category's list: its first page, search, and a purchase made from the list. */
    @Test
    public void aCategoryListsPagesSearchesAndBuysItsVideos() {
        home();
        // Opened straight from an Intent carrying category_id "1". home() ran first to log in and
        // set the balance.
        ProductListActivity videos = open(ProductListActivity.class, new Intent().putExtra("category_id", "1"));
        await(11);
        await(13);
        ListView list = (ListView) videos.findViewById(R.id.list_product);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Play video", text(row(list, position(list, "Adding fractions")), R.id.button_video_full));

        // Each query ends job 11 again. A query with no match empties the list, and "shapes"
        // leaves only "Shapes and angles".
        search(videos).setQuery("nothing like it", true);
        await(11);
        assertEquals(0, list.getAdapter().getCount());
        search(videos).setQuery("shapes", true);
        await(11);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Shapes and angles", ((Product) list.getAdapter().getItem(0)).getName());

        // The button of a freshly built row is clicked directly. The confirm dialog's positive
        // button then buys the video, job 15 ends, and a dialog titled video_res follows.
        row(list, 0).findViewById(R.id.button_video_full).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(15);
        assertEquals(videos.getString(R.string.video_res), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Rebuilding the row after the purchase shows "Play video" in place of the price, so the
        // adapter's data changed.
        assertEquals("Play video", text(row(list, 0), R.id.button_video_full));
        Intent detail = tap(videos, list, 0);
        assertEquals(ProductActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void detailShowsTheVideoWithItsReviews() {
        ProductActivity detail = detail("Counting to one hundred");
        // "Counting to one hundred" shows 120 views and costs 10,000 points, the price the
        // purchase test deducts.
        assertEquals("120 views", text(detail, R.id.text_viewed));
        assertEquals("10,000 points", text(detail, R.id.button_video_full));
        ListView reviews = (ListView) detail.findViewById(R.id.list_review);
        assertEquals(1, reviews.getAdapter().getCount());
        assertEquals("Clear and short.", text(row(reviews, 0), R.id.text_comment));
    }

    @Test
    public void theImageOpensFullScreen() {
        ProductActivity detail = detail("Counting to one hundred");
        // The fullscreen button starts the image screen with the image's address in the url extra.
        click(detail, R.id.button_fullscreen);
        Intent intent = startedBy(detail);
        assertEquals("http://learning-shop.example/images/1.png", intent.getStringExtra("url"));
        ViewImageActivity image = open(ViewImageActivity.class, intent);
        // The wait ends when the progress bar goes GONE. The image view is then visible and holds
        // a bitmap 32 pixels wide.
        idleUntil(() -> image.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        ImageView photo = (ImageView) image.findViewById(R.id.image);
        assertEquals(View.VISIBLE, photo.getVisibility());
        assertEquals(32, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void previewPlaysInTheYouTubePlayer() {
        ProductActivity detail = detail("Counting to one hundred");
        click(detail, R.id.button_video_preview);
        // The preview is started for a result, so it is read from the started-for-result record.
        Intent player = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.youtube.player.StandalonePlayerActivity", player.getComponent().getClassName());
        assertEquals("M7lc1UVf-VE", player.getStringExtra("video_id"));
    }

    @Test
    public void buyingWithEnoughPointsOpensTheWatchDialogElseTellsWhy() {
        ProductActivity detail = detail("Counting to one hundred");
        // A 50,000 balance covers the 10,000-point price, so confirming leads to the
        // product_bought toast and the watch dialog.
        click(detail, R.id.button_video_full);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(15);
        assertEquals(detail.getString(R.string.product_bought), ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.video_res), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

        // After the first purchase the stored balance reads 50,000 − 10,000 = 40,000. That is
        // short of the 90,000 points "The water cycle" costs, so its purchase ends in
        // not_enough_point.
        ProductActivity dear = detail("The water cycle");
        assertEquals(40000L, prefs().getLong("funedu_saldo", 0));
        click(dear, R.id.button_video_full);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(15);
        assertEquals(dear.getString(R.string.not_enough_point), ShadowToast.getTextOfLatestToast());
    }

    /** With the server gone, the balance and a purchase end in try_again; the splash's retry logs in. */
    @Test
    public void theBalanceAndAPurchaseTellAServerThatCannotBeReached() throws Exception {
        prefs().edit().putString("username", "budi").putString("password", "budi123").commit();
        SplashActivity splash = open(SplashActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Polls for up to 2000 × 10 ms = 20 s. It uses contains rather than remove, so id 1 is
        // still there for the await below. The server is stopped only once that job has ended, so
        // only the job awaited as 16 meets it down.
        for (int i = 0; i < 2000 && !finished.ids.contains(1); i++) {
            Thread.sleep(10); // the splash hears of the login (and asks the balance) only when the looper runs
        }
        StandInServer.stop();
        await(1);
        await(16);
        // With the server down the splash shows try_again. Once the server is started again, the
        // retry ends both jobs and reaches the home screen.
        assertEquals(splash.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        StandInServer.start();
        click(splash, R.id.text_retry);
        await(1);
        await(16);
        assertEquals(MainActivity.class.getName(), startedBy(splash).getComponent().getClassName());

        ProductActivity detail = detail("Counting to one hundred");
        // Stopped only after the detail has loaded, so only the purchase meets the stopped server;
        // it is started again at the end.
        StandInServer.stop();
        click(detail, R.id.button_video_full);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(15);
        assertEquals(detail.getString(R.string.try_again), ShadowToast.getTextOfLatestToast());
        StandInServer.start();
    }

    @Test
    public void aBoughtVideoPlaysAtTheChosenQuality() throws Exception {
        ProductActivity detail = detail("Adding fractions");
        click(detail, R.id.button_video_full);
        // Item 1 is the second entry of the quality dialog's list, and the player is expected to
        // get the 720.mp4 address for it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        PlayerActivity player = open(PlayerActivity.class, startedBy(detail));
        WebView web = (WebView) player.findViewById(R.id.webview_video_player);
        assertEquals("file:///android_asset/jwplayer_video.html", shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("Android");
        // getMethod finds only public methods. setAccessible lets invoke call getId even when the
        // bridge's own class is not public, which would otherwise throw IllegalAccessException.
        java.lang.reflect.Method getId = bridge.getClass().getMethod("getId");
        getId.setAccessible(true);
        assertEquals("http://learning-shop.example/video/2/720.mp4", getId.invoke(bridge));
    }

    @Test
    public void aReviewWithStarsIsAddedToTheList() {
        ProductActivity detail = detail("Counting to one hundred");
        ((EditText) detail.findViewById(R.id.field_comment)).setText("Good pace.");
        ((RatingBar) detail.findViewById(R.id.ratingbar_product)).setRating(4);
        click(detail, R.id.button_send);
        // Sending the review ends the job with id 100.
        await(100);
        ListView reviews = (ListView) detail.findViewById(R.id.list_review);
        assertEquals(2, reviews.getAdapter().getCount());
        // The new review follows the existing one at index 1, with the member's full name as
        // author, the 4 stars, a creation date, and the comment field emptied.
        Review review = (Review) reviews.getAdapter().getItem(1);
        assertEquals("Budi Santoso", review.getAuthor());
        assertEquals(4, review.getRating());
        assertNotNull(review.getCreateDate());
        assertEquals("", text(detail, R.id.field_comment));
        // Reopening the same video still lists two reviews, so the review outlives this screen's
        // adapter.
        ProductActivity again = detail("Counting to one hundred");
        assertEquals(2, ((ListView) again.findViewById(R.id.list_review)).getAdapter().getCount());
    }
}
