/*
 * Binds VideoHolder's title, video image, progress bar and play icon to views found by id in the
 * source, and clears all four on reset.
 */
package com.talsarix.page.holder;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.talsarix.R;

public class VideoHolder$$ViewInjector<T extends VideoHolder> implements Injector<T> {
  /**
   * A missing view for any of the four ids fails the injection, naming the quoted field in the
   * message.
   */
  public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image_video, "field 'image'");
    target.image = finder.castView(view, R.id.image_video, "field 'image'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.image_play, "field 'imagePlay'");
    target.imagePlay = finder.castView(view, R.id.image_play, "field 'imagePlay'");
  }

  public void reset(T target) {
    target.title = null;
    target.image = null;
    target.progressBar = null;
    target.imagePlay = null;
  }
}
