/*
 * Checks the information section. The drawer of its main screen swaps fragments in content_frame
 * and starts help, and the help screen's phone and email entries start a call and a mail chooser.
 * shown reads whichever fragment currently fills content_frame.
 */
package com.talsarix.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import com.talsarix.AppTest;
import com.talsarix.R;
import com.talsarix.information.activity.HelpActivity;
import com.talsarix.information.activity.MainActivity;
import com.talsarix.information.fragment.InfoFunbizzerFragment;
import com.talsarix.information.fragment.InfoTalsarixFragment;
import com.talsarix.information.fragment.InfoVisiMisiFragment;

import org.junit.Test;

public class InformationTest extends AppTest {

    @Test
    public void drawerOpensTheInfoPagesAndHelp() {
        MainActivity activity = start(MainActivity.class);
        ListView menu = (ListView) activity.findViewById(R.id.main_menu);
        // There are five drawer entries. Positions 1 to 3 map to pages[position - 1], so position
        // 1 shows the same Talsarix page the screen opens with.
        assertEquals(5, menu.getAdapter().getCount());
        assertTrue(shown(activity) instanceof InfoTalsarixFragment);

        Class<?>[] pages = {InfoTalsarixFragment.class, InfoFunbizzerFragment.class, InfoVisiMisiFragment.class};
        for (int position = 1; position <= 3; position++) {
            menu.performItemClick(null, position, position);
            // Idling the main looper lets the fragment transaction run before the shown fragment
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[position - 1], shown(activity).getClass());
        }
        menu.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof InfoTalsarixFragment);
        // After four swaps the back stack is still empty, so the swaps are not added to it.
        assertEquals(0, activity.getFragmentManager().getBackStackEntryCount());

        menu.performItemClick(null, 4, 4);
        assertEquals(HelpActivity.class.getName(), startedBy(activity).getComponent().getClassName());
    }

    @Test
    public void helpCallsAndMails() {
        HelpActivity activity = start(HelpActivity.class);
        click(activity, R.id.text_phone_number_1);
        Intent call = startedBy(activity);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.call_phone_1)), call.getData());

        click(activity, R.id.text_email);
        Intent chooser = startedBy(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the mail intent as EXTRA_INTENT. Its SENDTO data carries the
        // send_email string as the scheme-specific part.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.send_email), mail.getData().getSchemeSpecificPart());
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.content_frame);
    }
}
