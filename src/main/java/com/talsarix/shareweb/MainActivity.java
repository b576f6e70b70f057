package com.talsarix.shareweb;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

/**
 * Web screen of a portal site: loads the intent's "link" and keeps following links inside.
 */
public class MainActivity extends DefaultActivity {

    @Override
    protected int layout() {
        return R.layout.shareweb_activity_main;
    }

    @Override
    public void onViewCreated() {
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getLink());
    }

    protected String getLink() {
        return getIntent().getStringExtra("link");
    }
}
