/*
 * Wires DashboardActivity's views. inject finds each required view by id in source, stores it in
 * the matching target field and attaches a DebouncingOnClickListener that forwards clicks to the
 * target. All eight nav RelativeLayouts route to onClickNav, which tells them apart by id, and the
 * image routes to onClickImage. Lookups run in a fixed order, so a missing id stops injection
 * there with the quoted description. reset nulls every field but leaves the listeners attached to
 * the views.
 */
package com.talsarix.main.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class DashboardActivity$$ViewInjector<T extends com.talsarix.main.activity.DashboardActivity> implements ButterKnife.Injector<T> {
  /**
   * finder is final because every anonymous listener captures it to cast the clicked view when a
   * click arrives.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The description names both the field and the method because this one lookup serves both the
    // field binding and the click binding.
    view = finder.findRequiredView(source, R.id.nav_edu, "field 'navEdu' and method 'onClickNav'");
    target.navEdu = finder.castView(view, R.id.nav_edu, "field 'navEdu'");
    // The listener goes on the view just found; reassigning the local view below does not move it.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing base class drops rapid repeat clicks instead of letting each one reach
        // onClickNav.
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to RelativeLayout, onClickNav's parameter type; the
          // strings only feed its error message on a failed cast.
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    // Same pattern as nav_edu: each tile gets its own listener, and all of them call the same
    // onClickNav.
    view = finder.findRequiredView(source, R.id.nav_page, "field 'navPage' and method 'onClickNav'");
    target.navPage = finder.castView(view, R.id.nav_page, "field 'navPage'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nav_shop, "field 'navShop' and method 'onClickNav'");
    target.navShop = finder.castView(view, R.id.nav_shop, "field 'navShop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nav_share, "field 'navShare' and method 'onClickNav'");
    target.navShare = finder.castView(view, R.id.nav_share, "field 'navShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nav_pay, "field 'navPay' and method 'onClickNav'");
    target.navPay = finder.castView(view, R.id.nav_pay, "field 'navPay'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nav_comm, "field 'navComm' and method 'onClickNav'");
    target.navComm = finder.castView(view, R.id.nav_comm, "field 'navComm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nav_mob, "field 'navMob' and method 'onClickNav'");
    target.navMob = finder.castView(view, R.id.nav_mob, "field 'navMob'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.nav_travel, "field 'navTravel' and method 'onClickNav'");
    target.navTravel = finder.castView(view, R.id.nav_travel, "field 'navTravel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickNav(
            finder.<RelativeLayout>castParam(p0, "doClick", 0, "onClickNav", 0)
          );
        }
      });
    // The image is bound like the tiles, but its cast targets ImageView and it calls onClickImage.
    view = finder.findRequiredView(source, R.id.image_talsarix, "field 'talsarix' and method 'onClickImage'");
    target.talsarix = finder.castView(view, R.id.image_talsarix, "field 'talsarix'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickImage(
            finder.<ImageView>castParam(p0, "doClick", 0, "onClickImage", 0)
          );
        }
      });
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
    target.navEdu = null;
    target.navPage = null;
    target.navShop = null;
    target.navShare = null;
    target.navPay = null;
    target.navComm = null;
    target.navMob = null;
    target.navTravel = null;
    target.talsarix = null;
  }

}
