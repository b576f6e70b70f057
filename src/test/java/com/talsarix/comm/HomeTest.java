/*
 * Drives the home screen's side drawer and its messenger after login. openHome runs before each
 * test and keeps the started MainActivity in home. drawer clicks a menu position by binding its
 * view, then idles the main looper so the work of the click runs. Positions 1 and 2 start the
 * followers screen with the followers extra set to true and to false, 3 shows the messenger, and 4
 * puts a PageFragment in the content frame.
 */
package com.talsarix.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.talsarix.R;
import com.talsarix.comm.activity.FollowerActivity;
import com.talsarix.comm.activity.MainActivity;
import com.talsarix.comm.entity.Chat;
import com.talsarix.comm.fragment.PageFragment;

import org.junit.Before;
import org.junit.Test;

public class HomeTest extends CommTest {

    private MainActivity home;

    @Before
    public void openHome() {
        login();
        home = start(MainActivity.class);
    }

    private void drawer(int position) {
        ListView menu = (ListView) home.findViewById(R.id.main_menu);
        // The item's view is bound from the adapter and passed with the position as both position
        // and id, as a real tap would pass them.
        menu.performItemClick(menu.getAdapter().getView(position, null, menu), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawerOpensFollowersFollowingAndPage() {
        drawer(1);
        Intent followers = startedBy(home);
        assertEquals(FollowerActivity.class.getName(), followers.getComponent().getClassName());
        assertTrue(followers.getBooleanExtra("followers", false));
        drawer(2);
        assertFalse(startedBy(home).getBooleanExtra("followers", true));
        drawer(4);
        assertTrue(home.getFragmentManager().findFragmentById(R.id.content_frame) instanceof PageFragment);
    }

    @Test
    public void messengerSendsAndShowsTheMessage() {
        drawer(3);
        // The full name is stored after the messenger opens and before the send, and the chat that
        // is shown carries it as its name.
        prefs().edit().putString("full_name", "Andi Wijaya").commit();
        ListView chats = (ListView) home.findViewById(R.id.list_chat);
        EditText field = (EditText) home.findViewById(R.id.field_chat);
        field.setText("Halo Budi");
        click(home, R.id.button_send);
        idleUntil(() -> chats.getCount() == 1);
        Chat chat = (Chat) chats.getAdapter().getItem(0);
        assertEquals("Halo Budi", chat.getChat());
        assertEquals("Andi Wijaya", chat.getName());
        assertEquals("", field.getText().toString());

        // Sending again with the now empty field is refused with a toast and leaves the single
        // chat.
        click(home, R.id.button_send);
        assertEquals("Message not sent", awaitToast());
        assertEquals(1, chats.getCount());
    }
}
