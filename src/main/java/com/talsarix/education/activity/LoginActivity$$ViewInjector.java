/*
 * Binds LoginActivity's login button, username and password fields and show-password checkbox from
 * the given source. Clicks on the login button go through a DebouncingOnClickListener to
 * target.onClick, with the clicked view cast to Button; reset nulls all four fields.
 */
package com.talsarix.education.activity;

import android.support.v7.internal.widget.TintCheckBox;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_login, "field 'loginButton' and method 'onClick'");
    target.loginButton = finder.castView(view, R.id.button_login, "field 'loginButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // castParam converts the clicked view to the Button that onClick declares; the method
          // names and indices only feed the error message if that cast fails.
          target.onClick(
            finder.<Button>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.field_username, "field 'fieldUsername'");
    target.fieldUsername = finder.castView(view, R.id.field_username, "field 'fieldUsername'");
    view = finder.findRequiredView(source, R.id.field_password, "field 'fieldPassword'");
    target.fieldPassword = finder.castView(view, R.id.field_password, "field 'fieldPassword'");
    view = finder.findRequiredView(source, R.id.checkbox_show_password, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.checkbox_show_password, "field 'showPassword'");
  }

  @Override public void reset(T target) {
    target.loginButton = null;
    target.fieldUsername = null;
    target.fieldPassword = null;
    target.showPassword = null;
  }
}
