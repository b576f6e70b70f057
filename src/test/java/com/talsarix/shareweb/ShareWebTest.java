/*
 * Checks that the splash's buttons start the web screen with each site's address in the "link"
 * extra, and that this screen loads that link into its WebView.
 */
package com.talsarix.shareweb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talsarix.AppTest;
import com.talsarix.R;

import org.junit.Test;

public class ShareWebTest extends AppTest {

    @Test
    public void buttonsOpenTheWebScreenOfTheirSite() {
        SplashActivity splash = start(SplashActivity.class);
        click(splash, R.id.button_member);
        Intent member = startedBy(splash);
        click(splash, R.id.button_stockist);
        Intent stockist = startedBy(splash);
        assertEquals("http://stockist.portal.example", stockist.getStringExtra("link"));

        // The member intent is started here, so its link is checked through what the WebView
        // loaded.
        MainActivity web = start(MainActivity.class, member);
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://member.portal.example", shadowOf(view).getLastLoadedUrl());
    }
}
