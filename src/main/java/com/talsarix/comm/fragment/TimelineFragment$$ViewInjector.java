/*
 * Binds the list_status view from the source to the target's listStatus field, failing if that
 * view is absent, and clears the field in reset.
 */
package com.talsarix.comm.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class TimelineFragment$$ViewInjector<T extends TimelineFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_status, "field 'listStatus'");
    target.listStatus = finder.castView(view, R.id.list_status, "field 'listStatus'");
  }

  @Override public void reset(T target) {
    target.listStatus = null;
  }
}
