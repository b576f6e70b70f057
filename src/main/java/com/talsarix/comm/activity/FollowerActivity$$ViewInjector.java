/*
 * Binds the friends list, progress bar and toolbar of a FollowerActivity to its fields by resource
 * id, failing if any view is absent from the layout; reset nulls all three so the target drops its
 * view references.
 */
package com.talsarix.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class FollowerActivity$$ViewInjector<T extends FollowerActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_friends, "field 'listFriends'");
    target.listFriends = finder.castView(view, R.id.list_friends, "field 'listFriends'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.listFriends = null;
    target.progressBar = null;
    target.toolbar = null;
  }
}
