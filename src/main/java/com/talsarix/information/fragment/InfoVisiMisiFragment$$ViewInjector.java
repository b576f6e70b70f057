/*
 * Binds InfoVisiMisiFragment's title TextView and WebView by id into the target in inject. reset
 * clears both fields to null, so the views are no longer referenced.
 */
package com.talsarix.information.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class InfoVisiMisiFragment$$ViewInjector<T extends com.talsarix.information.fragment.InfoVisiMisiFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used in the failure message when the id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.webview_info, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview_info, "field 'webView'");
  }

  @Override
  public void reset(T target) {
    target.title = null;
    target.webView = null;
  }

}
