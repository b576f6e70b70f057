/*
 * Binds CategoryActivity's category list and toolbar from the given source, and routes list item
 * clicks to target.onItemClick with only the clicked position; reset nulls both fields again.
 */
package com.talsarix.education.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class CategoryActivity$$ViewInjector<T extends CategoryActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what the lookup reports if no view with this id exists, so a
    // layout lacking the list fails here.
    view = finder.findRequiredView(source, R.id.list_category, "field 'listCategory' and method 'onItemClick'");
    target.listCategory = finder.castView(view, R.id.list_category, "field 'listCategory'");
    ((AdapterView<?>) view).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override public void onItemClick(
            AdapterView<?> p0,
            View p1,
            int p2,
            long p3
          ) {
            // Only the position is forwarded; the adapter view, row view and row id are dropped.
            target.onItemClick(p2);
          }
        });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.listCategory = null;
    target.toolbar = null;
  }
}
