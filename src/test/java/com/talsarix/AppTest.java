package com.talsarix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import co.id.torvevia.chiss.core.ChissApplication;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Base of the app's tests: the stand-in server freshly seeded, and the helpers that wait for jobs,
 * which run on the job manager's own threads.
 */
@RunWith(TalsarixTestRunner.class)
public abstract class AppTest {

    private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

    @Before
    public void startServer() throws Exception {
        StandInServer.start();
    }

    /**
     * Closes the test's screens, lets the jobs finish and their events arrive: an event left in the main looper when a test
     * ends would block EventBus's main-thread delivery for the later tests. Then drops the screens
     * of this test from EventBus.
     */
    @After
    public void stopJobs() throws Exception {
        closeScreens();
        idleUntil(() -> ChissApplication.getInstance().getJobManager().count() == 0);
        ChissApplication.getInstance().getJobManager().stop();
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        for (Object subscriber : new ArrayList<Object>(((Map<?, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /** Runs the main looper until done holds or the time is up. */
    protected static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /**
     * Opens the screen with the job manager held: a device creates and starts a screen in one
     * main-thread message, before any server answers, but here the stand-in could answer a job
     * queued in onCreate before onStart registers the screen for its events.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ChissApplication.getInstance().getJobManager().stop();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent.setClass(
                ChissApplication.getInstance(), type)).setup();
        ChissApplication.getInstance().getJobManager().start();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Pauses, stops and destroys the screens that start() opened, so that none acts on later events. */
    protected static void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        started.clear();
    }

    /** The activity that the given one started last, or null. */
    protected static Intent startedBy(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the activity to start another, and returns that intent. */
    protected static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = startedBy(activity)) != null);
        return started[0];
    }

    protected static String awaitToast() {
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
