/*
 * Wires the splash screen's two buttons to SplashActivity.onClick. inject looks up each view and
 * gives it a debouncing listener that casts the clicked view to Button before calling the target.
 * reset has nothing to clear because no view is stored on the target.
 */
package com.talsarix.shareweb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks button_member, so inject cannot finish with
    // this button left unbound; the same holds for button_stockist below.
    view = finder.findRequiredView(source, R.id.button_member, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.button_stockist, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(
            finder.<android.widget.Button>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
  }

  @Override public void reset(T target) {
  }
}
