/*
 * Binds AboutMeFragment's image, two article text views and progress bar to views found by id in
 * the given source, and clears those bindings again on reset.
 */
package com.talsarix.page.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talsarix.R;

public class AboutMeFragment$$ViewInjector<T extends AboutMeFragment> implements Injector<T> {
  /**
   * Each view is looked up as required, so a layout lacking one of these ids fails here, naming
   * the quoted field; castView then converts the view to the field's declared type.
   */
  public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_about, "field 'image'");
    target.image = finder.castView(view, R.id.image_about, "field 'image'");
    view = finder.findRequiredView(source, R.id.text_article_1, "field 'article1'");
    target.article1 = finder.castView(view, R.id.text_article_1, "field 'article1'");
    view = finder.findRequiredView(source, R.id.text_article_2, "field 'article2'");
    target.article2 = finder.castView(view, R.id.text_article_2, "field 'article2'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls every bound field; the views themselves are left untouched.
   */
  public void reset(T target) {
    target.image = null;
    target.article1 = null;
    target.article2 = null;
    target.progressBar = null;
  }
}
