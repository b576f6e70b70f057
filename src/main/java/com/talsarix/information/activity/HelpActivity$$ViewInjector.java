/*
 * Binds the four contact text views of a HelpActivity to its fields and sends each one's taps to
 * the activity's single onClick method. inject looks up each view by resource id through the given
 * finder, casts it into the matching field, then attaches a click listener that forwards to
 * onClick. reset sets the same four fields back to null.
 */
package com.talsarix.information.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class HelpActivity$$ViewInjector<T extends HelpActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted description goes into the error that ButterKnife raises when this id is missing
    // from the inflated layout, so a renamed id fails at bind time rather than at click time.
    view = finder.findRequiredView(source, R.id.text_phone_number_1, "field 'phoneNumber1' and method 'onClick'");
    target.phoneNumber1 = finder.castView(view, R.id.text_phone_number_1, "field 'phoneNumber1'");
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a fast double tap starts only one call or email.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(
          View p0
      ) {
        // castParam converts the clicked View to TextView, the declared parameter type of onClick,
        // so all four views share one handler that tells them apart by id.
        target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.text_phone_number_2, "field 'phoneNumber2' and method 'onClick'");
    target.phoneNumber2 = finder.castView(view, R.id.text_phone_number_2, "field 'phoneNumber2'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(
          View p0
      ) {
        target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.text_handphone, "field 'hp' and method 'onClick'");
    target.hp = finder.castView(view, R.id.text_handphone, "field 'hp'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(
          View p0
      ) {
        target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.text_email, "field 'email' and method 'onClick'");
    target.email = finder.castView(view, R.id.text_email, "field 'email'");
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override public void doClick(
          View p0
      ) {
        target.onClick(finder.castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
  }

  /**
   * Clears every reference that inject filled, so the activity no longer holds views after it is
   * unbound.
   */
  @Override public void reset(T target) {
    target.phoneNumber1 = null;
    target.phoneNumber2 = null;
    target.hp = null;
    target.email = null;
  }
}
