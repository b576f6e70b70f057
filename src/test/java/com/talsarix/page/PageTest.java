/*
 * Tests the page module's screens under Robolectric: each test starts activities through AppTest's
 * start, follows the intents they launch with startedBy, and reads their lists, pagers, toolbars
 * and toasts. Data that arrives after a screen opens is waited for with idleUntil, and other
 * posted work runs when the main looper is idled before views are read. Favorites are checked in
 * the database with Page.find on ref_id, and store seeds that table directly.
 */
package com.talsarix.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;


import com.talsarix.AppTest;
import com.talsarix.R;
import com.talsarix.information.activity.HelpActivity;
import com.talsarix.page.activity.FavoriteActivity;
import com.talsarix.page.activity.MainActivity;
import com.talsarix.page.activity.PageActivity;
import com.talsarix.page.activity.ViewImageActivity;
import com.talsarix.page.entity.Page;
import com.talsarix.page.fragment.MainFragment;
import com.talsarix.page.fragment.PageFragment;
import com.talsarix.pageweb.SplashActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PageTest extends AppTest {

    @Test
    public void splashOpensTheHomeWithFavoritesAndHelp() {
        SplashActivity splash = start(SplashActivity.class, new Intent());
        assertEquals(MainActivity.class.getName(), startedBy(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity home = start(MainActivity.class, new Intent());
        assertEquals(home.getString(R.string.fun_page), home.getSupportActionBar().getTitle());
        assertTrue(shown(home) instanceof MainFragment);
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        // The home menu holds two rows; performItemClick passes no row view, so each click is told
        // apart by its position and id alone.
        assertEquals(2, menu.getAdapter().getCount());
        menu.performItemClick(null, 0, 0);
        assertEquals(FavoriteActivity.class.getName(), startedBy(home).getComponent().getClassName());
        // startedBy is read again after the second row is clicked and must now report the help
        // screen, not the favorites screen from row 0.
        menu.performItemClick(null, 1, 1);
        assertEquals(HelpActivity.class.getName(), startedBy(home).getComponent().getClassName());
    }

    @Test
    public void favoritesListAllStoredPagesAndSearchThem() {
        store("101", "ayu");
        store("102", "budi");
        FavoriteActivity favorites = start(FavoriteActivity.class, new Intent());
        ListView list = (ListView) favorites.findViewById(R.id.list_page);
        assertEquals(2, list.getAdapter().getCount());

        SearchView search = (SearchView) toolbar(favorites).getMenu().findItem(R.id.search).getActionView();
        // The second argument submits the query; the filtered list is built through posted work,
        // which the idle call runs before the count is read.
        search.setQuery("budi", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Budi Santoso", ((Page) list.getAdapter().getItem(0)).getName());

        // Row 0 of the filtered list is the page with id 102, not the first stored page, so the
        // user_id extra shows the click goes through the filtered data.
        click(list, 0);
        Intent intent = startedBy(favorites);
        assertEquals(PageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("user_id"));

        shadowOf(favorites).clickMenuItem(android.R.id.home);
        assertTrue(favorites.isFinishing());
    }

    @Test
    public void aPageShowsItsAboutGalleryAndVideoTabs() {
        // openPage returns only once linear_pager is visible, so the title, tabs and article are
        // loaded when read.
        PageActivity activity = openPage("101");
        assertEquals("ayu", activity.getSupportActionBar().getTitle());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.video), pager.getAdapter().getPageTitle(2));
        TextView article = (TextView) activity.findViewById(R.id.text_article_1);
        assertEquals("Hello, I am Ayu.", article.getText().toString());

        // The looper is idled after each page change so the pager's pending fragment work has run
        // before grid_gallery and list_link are looked up.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((AdapterView<?>) activity.findViewById(R.id.grid_gallery)).getCount());
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((AdapterView<?>) activity.findViewById(R.id.list_link)).getCount());
    }

    @Test
    public void anUnknownPageToastsAndOffersRetry() {
        // For an unknown id the screen shows the try_again toast and the retry button in place of
        // the pager.
        PageActivity activity = start(PageActivity.class, new Intent().putExtra("user_id", "999"));
        assertEquals(activity.getString(R.string.try_again), awaitToast());
        View retry = activity.findViewById(R.id.button_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_pager).getVisibility());

        // Toasts are counted before the retry; idleUntil waits for the count to rise, and the next
        // check requires exactly one more toast.
        int toasts = ShadowToast.shownToastCount();
        retry.performClick();
        idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void favoriteStoresThePageAndALaterVisitRemovesIt() {
        PageActivity first = openPage("101");
        // performIdentifierAction runs the favorite item as a tap would; the page is then stored
        // once, keyed by ref_id, with the nickname shown as the title.
        toolbar(first).getMenu().performIdentifierAction(R.id.favorite, 0);
        List<Page> stored = Page.find(Page.class, "ref_id = ?", "101");
        assertEquals(1, stored.size());
        assertEquals("ayu", stored.get(0).getNickname());

        // A fresh screen for the same id removes the stored page, so the toggle follows the
        // database, not state held by one activity.
        PageActivity later = openPage("101");
        toolbar(later).getMenu().performIdentifierAction(R.id.favorite, 0);
        assertTrue(Page.find(Page.class, "ref_id = ?", "101").isEmpty());
    }

    @Test
    public void aGalleryImageOpensFullScreen() {
        PageActivity activity = openPage("101");
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the second gallery image; getIntExtra's default of 0 means a missing extra
        // would fail the check against 1.
        click((AdapterView<?>) activity.findViewById(R.id.grid_gallery), 1);
        Intent intent = startedBy(activity);
        assertEquals(ViewImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", 0));

        // The viewer opens on the image given in position, titles itself with that image's caption
        // and retitles after moving to image 0.
        ViewImageActivity viewer = start(ViewImageActivity.class, intent);
        ViewPager images = (ViewPager) viewer.findViewById(R.id.pager);
        assertEquals(2, images.getAdapter().getCount());
        assertEquals(1, images.getCurrentItem());
        assertEquals("Backstage", viewer.getSupportActionBar().getTitle());
        images.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("On stage", viewer.getSupportActionBar().getTitle());
    }

    @Test
    public void theHomeListsTheServersPagesAndOpensOneInside() {
        MainActivity home = start(MainActivity.class, new Intent());
        ListView pages = (ListView) home.findViewById(R.id.list_page);
        // The home's page list fills after the screen opens, so the test waits for both rows
        // before reading row 1.
        idleUntil(() -> pages.getAdapter().getCount() == 2);
        assertEquals("Budi Santoso", ((Page) pages.getAdapter().getItem(1)).getName());
        // Row 1 is built without a recycled view and hides its description; handing that same view
        // back as convertView for row 0 must show it again, so visibility is set on each bind, not
        // kept from the recycled row.
        View budi = pages.getAdapter().getView(1, null, pages);
        assertEquals(View.GONE, budi.findViewById(R.id.text_description).getVisibility());
        assertEquals(View.VISIBLE, pages.getAdapter().getView(0, budi, pages).findViewById(R.id.text_description).getVisibility());
        // On the home, a page opens inside content_frame as a PageFragment in place of
        // MainFragment, with no new activity.
        click(pages, 0);
        assertTrue(shown(home) instanceof PageFragment);
        idleUntil(() -> home.findViewById(R.id.linear_pager).getVisibility() == View.VISIBLE);
        assertEquals("ayu", home.getSupportActionBar().getTitle());
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager)).getAdapter().getCount());

        toolbar(home).getMenu().performIdentifierAction(R.id.favorite, 0);
        assertEquals(1, Page.find(Page.class, "ref_id = ?", "101").size());

        // Back restores MainFragment with a new list view, so the list is looked up again and
        // waited on before clicking.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(home) instanceof MainFragment);
        ListView again = (ListView) home.findViewById(R.id.list_page);
        idleUntil(() -> again.getAdapter().getCount() == 2);
        click(again, 0);
        idleUntil(() -> home.findViewById(R.id.linear_pager).getVisibility() == View.VISIBLE);
        toolbar(home).getMenu().performIdentifierAction(R.id.favorite, 0);
        assertTrue(Page.find(Page.class, "ref_id = ?", "101").isEmpty());
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.fun_page), home.getSupportActionBar().getTitle());
    }

    /**
     * Starts a page screen for the id and waits until its pager row is visible, the sign these
     * tests use that the page has loaded.
     */
    private PageActivity openPage(String userId) {
        PageActivity activity = start(PageActivity.class, new Intent().putExtra("user_id", userId));
        idleUntil(() -> activity.findViewById(R.id.linear_pager).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** A page stored as the favorite toggle stores it. */
    private static void store(String userId, String nickname) {
        Page page = new Page();
        page.setRefId(userId);
        page.setNickname(nickname);
        // The nickname used as the search query gets the full name that test expects; any other
        // nickname gets the other name.
        page.setName(nickname.equals("budi") ? "Budi Santoso" : "Ayu Lestari");
        page.setDescription("");
        page.setImageUrl("../personal/" + nickname + ".png");
        page.save();
    }

    private static Toolbar toolbar(Activity activity) {
        // idleFor moves the main looper's clock ahead 100 ms and runs messages due by then, before
        // the toolbar and its menu are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (Toolbar) activity.findViewById(R.id.toolbar);
    }

    private static void click(AdapterView<?> list, int position) {
        // getChildAt takes an index among laid-out rows, so the position is shifted by
        // getFirstVisiblePosition; e.g. position 3 with position 2 first visible reads child 1.
        // Idling afterwards runs the click's posted effects.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment shown(MainActivity home) {
        return home.getFragmentManager().findFragmentById(R.id.content_frame);
    }
}
