/*
 * Binds MainHolder's name, account image, description and progress bar to views found by id in the
 * source, and clears those bindings on reset.
 */
package com.talsarix.page.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talsarix.R;

public class MainHolder$$ViewInjector<T extends MainHolder> implements Injector<T> {
  /**
   * Each view is required: a missing id fails with the quoted field description, and castView
   * converts the view to the field's declared type.
   */
  public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'name'");
    target.name = finder.castView(view, R.id.text_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.image_account, "field 'image'");
    target.image = finder.castView(view, R.id.image_account, "field 'image'");
    view = finder.findRequiredView(source, R.id.text_description, "field 'description'");
    target.description = finder.castView(view, R.id.text_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  public void reset(T target) {
    target.name = null;
    target.image = null;
    target.description = null;
    target.progressBar = null;
  }
}
