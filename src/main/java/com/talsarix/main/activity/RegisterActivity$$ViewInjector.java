/*
 * Binds eleven views from the registration layout into RegisterActivity's fields and sends clicks
 * on the register button to its onClick(Button). The button itself is looked up only to attach the
 * listener and is never stored. reset clears the eleven fields. Every lookup is required, so a
 * layout without one of these ids makes inject fail instead of leaving a field null.
 */
package com.talsarix.main.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class RegisterActivity$$ViewInjector<T extends com.talsarix.main.activity.RegisterActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view by id and then casts it to the target field's declared type.
    // A wrong widget type in the layout is reported with the quoted field name.
    view = finder.findRequiredView(source, R.id.field_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.field_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.field_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.field_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.field_birth_date, "field 'birthDate'");
    target.birthDate = finder.castView(view, R.id.field_birth_date, "field 'birthDate'");
    view = finder.findRequiredView(source, R.id.field_email, "field 'email'");
    target.email = finder.castView(view, R.id.field_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.field_handphone, "field 'phoneNumber'");
    target.phoneNumber = finder.castView(view, R.id.field_handphone, "field 'phoneNumber'");
    view = finder.findRequiredView(source, R.id.field_password, "field 'password'");
    target.password = finder.castView(view, R.id.field_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.field_confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.field_confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.field_username, "field 'username'");
    target.username = finder.castView(view, R.id.field_username, "field 'username'");
    view = finder.findRequiredView(source, R.id.field_referral, "field 'referral'");
    target.referral = finder.castView(view, R.id.field_referral, "field 'referral'");
    view = finder.findRequiredView(source, R.id.text_login, "field 'login'");
    target.login = finder.castView(view, R.id.text_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.checkbox_show_password, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.checkbox_show_password, "field 'showPassword'");
    // This description names only the method, because no field holds the register button.
    view = finder.findRequiredView(source, R.id.button_register, "method 'onClick'");
    // The debouncing listener ignores rapid repeat taps, so one press starts one validation and
    // check chain.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is cast to Button to match the parameter type of
          // RegisterActivity.onClick.
          target.onClick(finder.<Button>castParam(p0, "doClick", 0, "onClick", 0));
        }
      });
  }

  /**
   * The listener on the register button is not removed; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.firstName = null;
    target.lastName = null;
    target.birthDate = null;
    target.email = null;
    target.phoneNumber = null;
    target.password = null;
    target.confirmPassword = null;
    target.username = null;
    target.referral = null;
    target.login = null;
    target.showPassword = null;
  }
}
