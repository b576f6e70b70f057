/*
 * Binds six views from the login layout into LoginActivity's fields and sends clicks on the login
 * button to its onClick(Button). reset clears the same six fields. Every lookup is required, so a
 * layout without one of these ids fails inside inject instead of leaving a field null.
 */
package com.talsarix.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class LoginActivity$$ViewInjector<T extends com.talsarix.main.activity.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a missing view's error message
    // points at both uses of this id.
    view = finder.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.button_login, "field 'loginButton'");
    // The debouncing listener ignores rapid repeat clicks, so one tap queues one login attempt.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is cast to Button to match onClick's parameter type.
          target.onClick(finder.<Button>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.field_username, "field 'fieldUsername'");
    target.fieldUsername = finder.castView(view, R.id.field_username, "field 'fieldUsername'");
    view = finder.findRequiredView(source, R.id.field_password, "field 'fieldPassword'");
    target.fieldPassword = finder.castView(view, R.id.field_password, "field 'fieldPassword'");
    view = finder.findRequiredView(source, R.id.text_forgot_password, "field 'forgotPassword'");
    target.forgotPassword = finder.castView(view, R.id.text_forgot_password, "field 'forgotPassword'");
    view = finder.findRequiredView(source, R.id.text_register, "field 'register'");
    target.register = finder.castView(view, R.id.text_register, "field 'register'");
    view = finder.findRequiredView(source, R.id.checkbox_show_password, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.checkbox_show_password, "field 'showPassword'");
  }

  /**
   * Only the field references are cleared; the click listener set in inject stays on the view.
   */
  @Override public void reset(T target) {
    target.loginButton = null;
    target.fieldUsername = null;
    target.fieldPassword = null;
    target.forgotPassword = null;
    target.register = null;
    target.showPassword = null;
  }
}
