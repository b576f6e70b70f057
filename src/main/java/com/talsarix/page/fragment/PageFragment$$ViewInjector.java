/*
 * Binds PageFragment's pager, tab indicator, container layout and retry button to views found by
 * id, and routes the retry button's clicks to the fragment's onClick.
 */
package com.talsarix.page.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class PageFragment$$ViewInjector<T extends PageFragment> implements Injector<T> {
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.linear_pager, "field 'linearPager'");
    target.linearPager = finder.castView(view, R.id.linear_pager, "field 'linearPager'");
    view = finder.findRequiredView(source, R.id.button_retry, "field 'retry' and method 'onClick'");
    target.retry = finder.castView(view, R.id.button_retry, "field 'retry'");
    // The debouncing listener drops a click that arrives while a previous one is still pending;
    // finder and target are final so this anonymous class can capture them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to Button, the parameter type that onClick declares.
        target.onClick(finder.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
  }

  /**
   * Only the fields are nulled; the click listener stays attached to the retry view.
   */
  public void reset(T target) {
    target.pager = null;
    target.indicator = null;
    target.linearPager = null;
    target.retry = null;
  }
}
