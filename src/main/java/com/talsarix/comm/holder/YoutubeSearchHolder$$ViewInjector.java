/*
 * Binds a video search result's image and title onto a YoutubeSearchHolder; both lookups are
 * required, so inject throws, naming the field, if either is missing or of the wrong type. reset
 * nulls both.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class YoutubeSearchHolder$$ViewInjector<T extends YoutubeSearchHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_video, "field 'imageVideo'");
    target.imageVideo = finder.castView(view, R.id.image_video, "field 'imageVideo'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
  }

  @Override public void reset(T target) {
    target.imageVideo = null;
    target.title = null;
  }
}
