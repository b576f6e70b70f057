/*
 * Binds MainActivity's view fields to the views in its layout. ButterKnife finds this class by the
 * target's class name followed by $$ViewInjector. inject fills the nine fields, and reset sets the
 * same nine back to null.
 */
package com.talsarix.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field follows the same two steps: find the view by id, then cast it to the field's type.
   * findRequiredView throws if the id is missing from source. The field name is passed only for
   * the error message, so a broken layout fails here rather than later.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    // castView throws if the view at this id is not assignable to the field's type, for example if
    // drawer_layout were not a DrawerLayout.
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.left_drawer, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.left_drawer, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.main_menu, "field 'mainMenu'");
    target.mainMenu = finder.castView(view, R.id.main_menu, "field 'mainMenu'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.image_account, "field 'imageAccount'");
    target.imageAccount = finder.castView(view, R.id.image_account, "field 'imageAccount'");
    view = finder.findRequiredView(source, R.id.text_username, "field 'username'");
    target.username = finder.castView(view, R.id.text_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.text_full_name, "field 'fullName'");
    target.fullName = finder.castView(view, R.id.text_full_name, "field 'fullName'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'description'");
    target.description = finder.castView(view, R.id.text_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.linear_account, "field 'linearAccount'");
    target.linearAccount = finder.castView(view, R.id.linear_account, "field 'linearAccount'");
  }

  /**
   * Only clears the field references. Any access to these fields after reset throws
   * NullPointerException.
   */
  @Override public void reset(T target) {
    // reset clears the same nine fields that inject sets, in the same order.
    target.drawerLayout = null;
    target.drawer = null;
    target.mainMenu = null;
    target.toolbar = null;
    target.imageAccount = null;
    target.username = null;
    target.fullName = null;
    target.description = null;
    target.linearAccount = null;
  }
}
