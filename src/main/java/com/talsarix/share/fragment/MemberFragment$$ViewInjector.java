/*
 * Binds MemberFragment's list and add button to views found by id in a source, and clears both
 * fields again in reset.
 */
package com.talsarix.share.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class MemberFragment$$ViewInjector<T extends MemberFragment> implements ButterKnife.Injector<T> {
  /**
   * Each id must be found in source; the quoted field name labels the error if a lookup or cast
   * fails.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_member, "field 'listMember'");
    target.listMember = finder.castView(view, R.id.list_member, "field 'listMember'");
    view = finder.findRequiredView(source, R.id.button_add, "field 'buttonAdd'");
    target.buttonAdd = finder.castView(view, R.id.button_add, "field 'buttonAdd'");
  }

  @Override public void reset(T target) {
    target.listMember = null;
    target.buttonAdd = null;
  }
}
