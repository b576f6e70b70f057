/*
 * Binds a music search result's image, title and genre onto a SoundCloudSearchHolder. Each lookup
 * is required and type-checked, so inject throws at the first missing id or wrong view type,
 * naming the field. reset nulls all three.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class SoundCloudSearchHolder$$ViewInjector<T extends SoundCloudSearchHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_music, "field 'imageMusic'");
    target.imageMusic = finder.castView(view, R.id.image_music, "field 'imageMusic'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_genre, "field 'genre'");
    target.genre = finder.castView(view, R.id.text_genre, "field 'genre'");
  }

  @Override public void reset(T target) {
    target.imageMusic = null;
    target.title = null;
    target.genre = null;
  }
}
