/*
 * Binds each text, image, progress and button widget of a product row into its ProductHolder field
 * by id, and reset clears those fields. Every lookup is required, so a layout missing any of these
 * ids makes inject fail with the quoted field name rather than leave a field null.
 */
package com.talsarix.education.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ProductHolder$$ViewInjector<T extends ProductHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast to the field's declared type, so an id that points at a
    // widget of another kind also fails here.
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.image_thumb, "field 'imageThumb'");
    target.imageThumb = finder.castView(view, R.id.image_thumb, "field 'imageThumb'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'uploadDate'");
    target.uploadDate = finder.castView(view, R.id.text_date, "field 'uploadDate'");
    view = finder.findRequiredView(source, R.id.text_viewed, "field 'viewed'");
    target.viewed = finder.castView(view, R.id.text_viewed, "field 'viewed'");
    view = finder.findRequiredView(source, R.id.button_video_full, "field 'videoFull'");
    target.videoFull = finder.castView(view, R.id.button_video_full, "field 'videoFull'");
    view = finder.findRequiredView(source, R.id.button_video_preview, "field 'videoPreview'");
    target.videoPreview = finder.castView(view, R.id.button_video_preview, "field 'videoPreview'");
  }

  /**
   * Clears every reference set by inject, in the same order.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.imageThumb = null;
    target.progressBar = null;
    target.uploadDate = null;
    target.viewed = null;
    target.videoFull = null;
    target.videoPreview = null;
  }
}
