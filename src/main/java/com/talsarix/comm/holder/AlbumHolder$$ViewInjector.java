/*
 * Binds an album item's image and delete button from the item view onto an AlbumHolder; both are
 * required, so a layout lacking either id, or holding the wrong view type, makes inject throw with
 * the field named. reset nulls both.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class AlbumHolder$$ViewInjector<T extends AlbumHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_upload, "field 'image'");
    target.image = finder.castView(view, R.id.image_upload, "field 'image'");
    view = finder.findRequiredView(source, R.id.button_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.button_delete, "field 'delete'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.delete = null;
  }
}
