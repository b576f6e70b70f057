/*
 * Reuses the info_fragment_about layout, sets a title from the talsarix string and loads
 * info_talsarix.html from the app assets into the WebView.
 */
package com.talsarix.information.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;

public class InfoTalsarixFragment extends DefaultFragment {

  @InjectView(R.id.text_title) TextView title;
  @InjectView(R.id.webview_info) WebView webView;

  @Override protected int layout() {
    return R.layout.info_fragment_about;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Both views come from the injector, keyed on the same ids the other about-style fragments
    // use.
    title.setText(getString(R.string.talsarix));
    webView.loadUrl("file:///android_asset/info_talsarix.html");
  }
}
