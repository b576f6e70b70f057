/*
 * Checks the core library's parts under Robolectric with the app's setup: event routing across
 * threads, adapter bookkeeping and row reuse, HTTP calls to the server that AppTest starts before
 * each test, notification posting, and dialog state across activity recreation. Asynchronous
 * results are awaited with AppTest.idleUntil, which runs the main looper where main-thread
 * EventBus deliveries wait.
 */
package co.id.torvevia.chiss.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;
import co.id.torvevia.chiss.core.defaults.DefaultDialogFragment;
import co.id.torvevia.chiss.core.defaults.DefaultHolder;
import co.id.torvevia.chiss.core.event.Event;
import co.id.torvevia.chiss.core.notification.DefaultNotification;
import co.id.torvevia.chiss.core.service.DialogListener;
import co.id.torvevia.chiss.core.util.ConnectionUtils;

import com.talsarix.AppTest;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNotificationManager;

public class CoreTest extends AppTest {

    /** A screen listening as the app's screens do: one handler per kind of event. */
    public static class Listener {
        /**
         * Filled on the main thread by the handlers and read by the test once idleUntil has run
         * the looper.
         */
        final List<String> got = new ArrayList<String>();

        /**
         * EventBus picks the handler by the posted object's class. The name onEventMainThread
         * makes it deliver on the main thread, so posts from another thread wait in the main
         * looper.
         */
        public void onEventMainThread(Event.OnSuccessEvent<String> event) {
            got.add("success " + event.getProcessId() + " " + event.getResult());
        }

        public void onEventMainThread(Event.OnFailedEvent<String> event) {
            got.add("failed " + event.getProcessId() + " " + event.getResult());
        }
    }

    @Test
    public void eachKindOfEventReachesOnlyItsOwnHandler() throws Exception {
        Listener listener = new Listener();
        EventBus.getDefault().register(listener);
        try {
            // Posting from a separate thread queues the deliveries on the main looper, as posts
            // from a background job would be queued.
            Thread job = new Thread(() -> {
                EventBus.getDefault().post(new Event.OnSuccessEvent<String>(7, "ok"));
                EventBus.getDefault().post(new Event.OnFailedEvent<String>(8, "no"));
                // Neither handler takes OnExecuteEvent, and the exact two-entry list checked below
                // shows that it reached neither.
                EventBus.getDefault().post(new Event.OnExecuteEvent<String>(9, null));
            });
            job.start();
            job.join();
            // idleUntil runs the looper once more after the condition holds, so a stray third
            // delivery would still land before the comparison.
            idleUntil(() -> listener.got.size() == 2);
            assertEquals(Arrays.asList("success 7 ok", "failed 8 no"), listener.got);
        } finally {
            // Unregistered even when an assertion fails, so this listener never receives events
            // from later tests.
            EventBus.getDefault().unregister(listener);
        }
    }

    static class Holder extends DefaultHolder {
        Holder(View v) {
            super(v);
        }
    }

    @Test
    public void adapterAddsRemovesByPositionAndReusesRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> contents = new ArrayList<String>(Arrays.asList("a", "b"));
        DefaultAdapter<String, Holder> adapter = new DefaultAdapter<String, Holder>(activity,
                android.R.layout.simple_list_item_1, contents) {
            @Override
            public Holder ViewHolder(View view) {
                return new Holder(view);
            }

            @Override
            public View createdView(View view, Holder holder, String item, int position) {
                ((TextView) view).setText(item);
                return view;
            }
        };
        adapter.add("c");
        // Here remove takes a position: after add the items are a, b, c, and removing index 0
        // leaves b, c.
        adapter.remove(0);
        assertEquals(Arrays.asList("b", "c"), adapter.getAll());

        FrameLayout parent = new FrameLayout(activity);
        View row = adapter.getView(1, null, parent);
        Object holder = row.getTag();
        assertEquals("c", ((TextView) row).getText().toString());
        // Passing the row back as convertView must return that same view, rebound to position 0
        // (b) with its tag unchanged.
        assertTrue(adapter.getView(0, row, parent) == row);
        assertTrue(row.getTag() == holder);
        assertEquals("b", ((TextView) row).getText().toString());
        adapter.clear();
        assertEquals(0, adapter.getCount());
        assertTrue(adapter.getAll().isEmpty());
    }

    @Test
    public void connectionGetsOverHttpsAndPostsFormsOverHttp() throws Exception {
        HttpResponse banks = ConnectionUtils.get("https://member.portal.example/api/bank.php?q=merdeka");
        assertEquals(200, banks.getStatusLine().getStatusCode());
        // The body is compared as an exact string, so key order and spacing in the server's JSON
        // matter.
        assertEquals("{\"banks\":[{\"id\":\"3\",\"nama\":\"Bank Merdeka\",\"kode\":\"103\"}]}",
                ConnectionUtils.convertEntityToString(banks.getEntity()));

        List<NameValuePair> form = new ArrayList<NameValuePair>(Arrays.asList(
                new BasicNameValuePair("username", "andi"), new BasicNameValuePair("password", "rahasia")));
        HttpResponse login = ConnectionUtils.post("http://member.portal.example/api/login.php", form);
        assertEquals(200, login.getStatusLine().getStatusCode());
        assertEquals("Andi Wijaya", new JSONObject(ConnectionUtils.convertEntityToString(login.getEntity()))
                .getString("nama_lengkap"));

        // Only the password pair at index 1 is replaced. The refusal comes back as 401 with a
        // plain-text body, not JSON.
        form.set(1, new BasicNameValuePair("password", "salah"));
        HttpResponse refused = ConnectionUtils.post("http://member.portal.example/api/login.php", form);
        assertEquals(401, refused.getStatusLine().getStatusCode());
        assertEquals("wrong username or password", ConnectionUtils.convertEntityToString(refused.getEntity()));
    }

    @Test
    public void eachNotificationShowsTheAppIconAndOpensItsOwnIntent() {
        Context context = RuntimeEnvironment.getApplication();
        // Two ids, each carrying its own id as the news extra, show that neither notification
        // replaces the other or shares its intent.
        for (int id = 1; id <= 2; id++) {
            new DefaultNotification.Builder(context).setId(id).setTitle("news " + id)
                    .setPendingIntent(new Intent(context, Activity.class).putExtra("news", id)).build().show();
        }
        ShadowNotificationManager manager = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        for (int id = 1; id <= 2; id++) {
            Notification notification = manager.getNotification(id);
            assertNotNull(notification.getLargeIcon());
            // The PendingIntent's shadow returns the intent it wraps. A default of 0 here would
            // mean the extra was missing.
            assertEquals(id, shadowOf(notification.contentIntent).getSavedIntent().getIntExtra("news", 0));
        }
    }

    /** A screen part that opens a dialog and is told what the user chose in it. */
    public static class ListeningFragment extends Fragment implements DialogListener {
        public void onPositiveClick(int code, DialogFragment dialog, Object object) {
        }

        public void onNegativeClick(int code, DialogFragment dialog, Object object) {
        }

        public void onListClick(int code, DialogFragment dialog, Object object) {
        }
    }

    @Test
    public void aDialogKeepsItsCodeAndListenerWhenTheScreenIsRecreated() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ListeningFragment listener = new ListeningFragment();
        // Added without a view under the tag listener so that it can be found after recreation.
        // commitNow applies it before the dialog refers to it.
        controller.get().getFragmentManager().beginTransaction().add(listener, "listener").commitNow();
        DefaultDialogFragment.newInstance(7, listener, controller.get().getFragmentManager()).show("dialog");
        controller.get().getFragmentManager().executePendingTransactions();

        // Recreation rebuilds the fragments from saved state, so the dialog and listener checked
        // below are new instances found by tag.
        controller.recreate();
        DefaultDialogFragment dialog = (DefaultDialogFragment) controller.get().getFragmentManager().findFragmentByTag("dialog");
        assertEquals(7, dialog.getCode());
        // The check is identity with the restored listener fragment, not with the original object,
        // which shows that the link was rebuilt after recreation.
        assertTrue(dialog.getDialogListener() == controller.get().getFragmentManager().findFragmentByTag("listener"));
    }
}
