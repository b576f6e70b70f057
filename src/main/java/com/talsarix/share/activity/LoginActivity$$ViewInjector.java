package com.talsarix.share.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class LoginActivity$$ViewInjector<T extends com.talsarix.share.activity.LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.field_username, "field 'fieldUsername'");
    target.fieldUsername = finder.castView(view, R.id.field_username, "field 'fieldUsername'");
    view = finder.findRequiredView(source, R.id.field_password, "field 'fieldPassword'");
    target.fieldPassword = finder.castView(view, R.id.field_password, "field 'fieldPassword'");
    view = finder.findRequiredView(source, R.id.checkbox_remember_me, "field 'rememberMe'");
    target.rememberMe = finder.castView(view, R.id.checkbox_remember_me, "field 'rememberMe'");
    view = finder.findRequiredView(source, R.id.checkbox_show_password, "field 'showPassword'");
    target.showPassword = finder.castView(view, R.id.checkbox_show_password, "field 'showPassword'");
    view = finder.findRequiredView(source, R.id.button_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(finder.<Button>castParam(p0, "doClick", 0, "onClick", 0));
      }
    });
  }

  @Override public void reset(T target) {
    target.fieldUsername = null;
    target.fieldPassword = null;
    target.rememberMe = null;
    target.showPassword = null;
  }
}
