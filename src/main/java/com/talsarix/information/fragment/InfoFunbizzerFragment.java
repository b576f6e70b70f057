/*
 * Shows a fixed welcome title and loads a bundled HTML page from the app assets into a WebView,
 * using the shared info_fragment_about layout.
 */
package com.talsarix.information.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;

public class InfoFunbizzerFragment extends DefaultFragment {

  @InjectView(R.id.text_title) TextView title;
  @InjectView(R.id.webview_info) WebView webView;

  @Override protected int layout() {
    return R.layout.info_fragment_about;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // title and webView are the fields the matching injector fills from text_title and
    // webview_info.
    title.setText(getString(R.string.welcome_funbizzer));
    webView.loadUrl("file:///android_asset/info_funbizzer.html");
  }
}
