/*
 * Binds PageActivity's pager, tab indicator, pager container, retry button and toolbar from a
 * source and clears them again. Each required id is resolved through the finder and cast to the
 * field's type, and the retry button's clicks are forwarded to the activity's onClick. reset nulls
 * all five fields.
 */
package com.talsarix.page.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;
import com.viewpagerindicator.TabPageIndicator;

public class PageActivity$$ViewInjector<T extends PageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.linear_pager, "field 'linearPager'");
    target.linearPager = finder.castView(view, R.id.linear_pager, "field 'linearPager'");
    view = finder.findRequiredView(source, R.id.button_retry, "field 'retry' and method 'onClick'");
    target.retry = finder.castView(view, R.id.button_retry, "field 'retry'");
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // fast double tap calls onClick, and queues a job, only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // castParam casts the clicked view to Button to match the onClick(Button) signature.
          target.onClick(finder.<android.widget.Button>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.indicator = null;
    target.linearPager = null;
    target.retry = null;
    target.toolbar = null;
  }
}
