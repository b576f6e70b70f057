/*
 * Binds GalleryHolder's image and progress bar to the views with those ids in the source, failing
 * if either is absent.
 */
package com.talsarix.page.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talsarix.R;

public class GalleryHolder$$ViewInjector<T extends GalleryHolder> implements Injector<T> {
  public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_gallery, "field 'image'");
    target.image = finder.castView(view, R.id.image_gallery, "field 'image'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears both of the holder's references; the views stay as they are.
   */
  public void reset(T target) {
    target.image = null;
    target.progressBar = null;
  }
}
