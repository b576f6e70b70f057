/*
 * Binds ViewImageActivity's pager and toolbar from a source, failing through the finder if either
 * id is missing. reset nulls both fields again, and no listeners are attached.
 */
package com.talsarix.page.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ViewImageActivity$$ViewInjector<T extends ViewImageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.pager = null;
    target.toolbar = null;
  }
}
