/*
 * Exercises the dashboard of a logged-in member through the Screens helpers. dashboard seeds the
 * stored login and opens the screen, and each test then clicks a tile or menu item and checks the
 * intent started, the toast shown or the preferences. Five tiles open their section's splash and
 * two only toast. The TV tile hands a copied installer file to the package installer, and logout
 * empties the preferences.
 */
package com.talsarix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.talsarix.R;
import com.talsarix.main.activity.DashboardActivity;
import com.talsarix.main.activity.SplashActivity;
import com.talsarix.main.activity.WebActivity;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.telegram.android.MessagesController;

/** The dashboard of a logged-in member: its tiles, the TV app, the logo, logout and GCM. */
public class DashboardTest extends Screens {

    private DashboardActivity dashboard() {
        preferences().edit().putString("username", USER).putString("password", PASSWORD).commit();
        return open(DashboardActivity.class);
    }

    @Test
    public void tilesOpenTheirSplashOrTellMaintenance() {
        DashboardActivity dashboard = dashboard();
        int[] tiles = {R.id.nav_edu, R.id.nav_comm, R.id.nav_page, R.id.nav_share, R.id.nav_shop};
        Class<?>[] splashes = {com.talsarix.education.activity.SplashActivity.class,
                com.talsarix.comm.activity.SplashActivity.class, com.talsarix.pageweb.SplashActivity.class,
                com.talsarix.shareweb.SplashActivity.class, com.talsarix.shop.activity.SplashActivity.class};
        // tiles and splashes are paired by index, e.g. nav_share must start the shareweb splash.
        for (int i = 0; i < tiles.length; i++) {
            click(dashboard, tiles[i]);
            assertEquals(splashes[i].getName(), startedBy(dashboard).getComponent().getClassName());
        }
        String maintenance = dashboard.getString(R.string.under_maintenance);
        for (int tile : new int[]{R.id.nav_travel, R.id.nav_pay}) {
            // Reset before each click, so a toast from the previous tile cannot pass the check.
            ShadowToast.reset();
            click(dashboard, tile);
            assertEquals(maintenance, ShadowToast.getTextOfLatestToast());
            assertEquals(null, startedBy(dashboard));
        }
    }

    @Test
    public void tvTileCopiesTheInstallerFileAndDeletesItOnReturn() {
        DashboardActivity dashboard = dashboard();
        click(dashboard, R.id.nav_mob);
        // The installer is started for a result, so returning from it reaches the dashboard's
        // result handling below.
        Intent install = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File copy = new File(install.getData().getPath());
        // The copy is named by the funmob_file_id preference and must exist while the installer is
        // open.
        assertEquals(preferences().getString("funmob_file_id", ""), copy.getName());
        assertTrue(copy.exists());

        // Returning with RESULT_CANCELED deletes the copy.
        shadowOf(dashboard).receiveResult(install, Activity.RESULT_CANCELED, null);
        assertFalse(copy.exists());
    }

    @Test
    public void logoOpensThePortalSite() {
        DashboardActivity dashboard = dashboard();
        click(dashboard, R.id.image_talsarix);
        Intent web = startedBy(dashboard);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity site = open(WebActivity.class, web);
        assertEquals("http://alpha.example", shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void gcmRegistrationStoresTheDeviceId() {
        dashboard();
        idleUntil(() -> preferences().contains("gcm_id"));
        assertTrue(preferences().getString("gcm_id", "").startsWith("standin-"));
    }

    @Test
    public void logoutClearsEverythingAndGoesBackToTheSplash() {
        DashboardActivity dashboard = dashboard();
        // Waiting for gcm_id first means registration cannot write it back after logout has
        // emptied the preferences.
        idleUntil(() -> preferences().contains("gcm_id"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Toolbar toolbar = (Toolbar) dashboard.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_logout, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logout removes every key, logs the messaging client out, starts the splash and finishes
        // the dashboard.
        assertTrue(preferences().getAll().isEmpty());
        assertFalse(MessagesController.getInstance().isLoggedIn());
        assertEquals(SplashActivity.class.getName(), startedBy(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
