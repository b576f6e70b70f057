/*
 * Binds FavoriteActivity's list and toolbar views from a source and clears them again. inject
 * looks up each required id through the finder and casts it to the field's type. It also routes
 * list item taps to the activity's onItemClick, passing only the row position. reset nulls the
 * same two fields.
 */
package com.talsarix.page.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class FavoriteActivity$$ViewInjector<T extends FavoriteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_page, "field 'listpage' and method 'onItemClick'");
    target.listpage = finder.castView(view, R.id.list_page, "field 'listpage'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position is forwarded; the parent, the row view and the row id are dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.listpage = null;
    target.toolbar = null;
  }
}
