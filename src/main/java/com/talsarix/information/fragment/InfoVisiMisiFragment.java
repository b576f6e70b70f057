/*
 * Reuses the info_fragment_about layout, titles it with the vision_mission string and loads
 * info_mission_vision.html from the app assets into the WebView.
 */
package com.talsarix.information.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;

public class InfoVisiMisiFragment extends DefaultFragment {

  @InjectView(R.id.text_title) TextView title;
  @InjectView(R.id.webview_info) WebView webView;

  @Override protected int layout() {
    return R.layout.info_fragment_about;
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Only the string resource and asset file differ from the sibling info fragments; the layout
    // and view ids are shared.
    title.setText(getString(R.string.vision_mission));
    webView.loadUrl("file:///android_asset/info_mission_vision.html");
  }
}
