/*
 * Checks the followers list, the following list and the people search for the logged-in account,
 * including each row's button label and how a tap changes it. openList starts the list screen with
 * the followers extra and waits for an exact row count. position finds a row by display name and
 * fails the test when the name is absent. button binds that row through the adapter and, when
 * asked, clicks its action view and keeps rebinding until the label changes. Reopening a list
 * after a tap confirms that the server kept the change.
 */
package com.talsarix.comm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import co.id.torvevia.chiss.core.ChissApplication;

import com.talsarix.R;
import com.talsarix.comm.activity.FollowerActivity;
import com.talsarix.comm.activity.SearchActivity;
import com.talsarix.comm.entity.Follower;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;

public class FriendsTest extends CommTest {

    @Before
    public void andi() {
        login();
    }

    private static ListView openList(boolean followers, int rows) {
        FollowerActivity screen = start(FollowerActivity.class, new Intent().putExtra("followers", followers));
        ListView list = (ListView) screen.findViewById(R.id.list_friends);
        // The wait is for an exact count, not just a non-empty list, so reopening with a given
        // count confirms the server's state after a tap.
        idleUntil(() -> list.getCount() == rows);
        return list;
    }

    private static int position(ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (((Follower) list.getAdapter().getItem(i)).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** The row's button label, after a tap on it when tap is set. */
    private static String button(ListView list, String name, boolean tap) {
        int position = position(list, name);
        // A null convertView makes the adapter inflate a new row bound to the item's current data.
        View row = list.getAdapter().getView(position, null, list);
        if (tap) {
            String before = label(row);
            row.findViewById(R.id.relative_action).performClick();
            // Each check binds a new row, so the label it reads reflects the item after the tap's
            // response and not the stale view that was clicked.
            idleUntil(() -> !label(list.getAdapter().getView(position, null, list)).equals(before));
            row = list.getAdapter().getView(position, null, list);
        }
        return label(row);
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.text_label)).getText().toString();
    }

    @Test
    public void followersWithTheRequestToAcceptAndFollowing() {
        ListView followers = openList(true, 3);
        assertEquals("Following", button(followers, "Budi Santoso", false));
        assertEquals("Follow", button(followers, "Eka Pratama", false));
        assertEquals("Accept", button(followers, "Dewi Anggraini", false));
        // Accepting the pending request turns its button to Follow, and reopening the list with
        // still three rows shows the follower was kept.
        assertEquals("Follow", button(followers, "Dewi Anggraini", true));
        openList(true, 3);

        ListView following = openList(false, 2);
        assertEquals("Requested", button(following, "Citra Lestari", false));
        // Tapping Following unfollows, so the following list reloaded next drops from two rows to
        // one.
        assertEquals("Follow", button(following, "Budi Santoso", true));
        openList(false, 1);
    }

    private static SearchActivity search(String query) {
        SearchActivity screen = start(SearchActivity.class);
        // Idles for 100 ms so the screen sets up its toolbar menu before findItem looks up the
        // search item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery(query, true);
        return screen;
    }

    @Test
    public void searchPagesOnScrollAndFollows() {
        SearchActivity screen = search("a");
        ListView list = (ListView) screen.findViewById(R.id.list_search);
        idleUntil(() -> list.getCount() == 11);
        // The first page gives 11 rows and a footer, which stays while more rows may follow.
        assertEquals(1, list.getFooterViewsCount());

        // a dialog over the screen pauses it without a stop; the next page still arrives
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        // Selecting index 10, the last row, reaches the end of the list and asks for the next
        // page; the two-second idle lets that request go out.
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> list.getFooterViewsCount() == 0);
        // The second page adds one row, taking the count from 11 to 12, and the footer goes
        // because the search is done.
        assertEquals(12, list.getCount());

        assertEquals("Follow", button(list, "Eka Pratama", false));
        assertEquals("Following", button(list, "Eka Pratama", true));
        assertEquals("Requested", button(list, "Citra Lestari", false));
        // Following now has three rows where it had two, so the follow made from the search
        // reached the server.
        assertEquals(3, openList(false, 3).getCount());
    }

    @Test
    public void aSearchThatFindsNobodyEmptiesTheList() {
        SearchActivity screen = search("a");
        ListView list = (ListView) screen.findViewById(R.id.list_search);
        idleUntil(() -> list.getCount() == 11);
        assertEquals(11, list.getCount());
        // sent while the next page of "a" is on its way, which must not land in the new list
        list.setSelection(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // the footer stays while more rows are to come, so it goes only when this search is done
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("zzz", true);
        // A job manager count of zero means the earlier page request has also finished, so an
        // empty list at this point shows that its rows were dropped and were not still on their
        // way.
        idleUntil(() -> list.getFooterViewsCount() == 0 && ChissApplication.getInstance().getJobManager().count() == 0);
        assertEquals(0, list.getCount());
    }
}
