/*
 * Binds a ProductActivity's thirteen view fields and attaches click handlers to its three buttons.
 * inject finds each id in source with findRequiredView, which fails with the quoted description
 * when the id is absent, and casts the view to the field type. The two video buttons and the send
 * button each get a DebouncingOnClickListener that forwards the clicked view to onButtonClick.
 * reset nulls the thirteen fields but leaves the listeners attached to the views.
 */
package com.talsarix.education.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class ProductActivity$$ViewInjector<T extends ProductActivity> implements ButterKnife.Injector<T> {
  /**
   * finder is final because the anonymous listeners below capture it to cast the clicked view
   * later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_description, "field 'description'");
    target.description = finder.castView(view, R.id.text_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'title'");
    target.title = finder.castView(view, R.id.text_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.text_viewed, "field 'viewed'");
    target.viewed = finder.castView(view, R.id.text_viewed, "field 'viewed'");
    // This description names both the field and the method, so a missing button reports both of
    // its uses.
    view = finder.findRequiredView(source, R.id.button_video_full, "field 'videoFull' and method 'onButtonClick'");
    target.videoFull = finder.castView(view, R.id.button_video_full, "field 'videoFull'");
    // A debouncing listener drops rapid repeat taps, so onButtonClick is not called twice for one
    // burst of taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          // castParam casts the clicked view to Button, the parameter type of onButtonClick. A
          // view of any other type fails with an error that names doClick and onButtonClick.
          target.onButtonClick(finder.<android.widget.Button>castParam(view, "doClick", 0, "onButtonClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.button_video_preview, "field 'videoPreview' and method 'onButtonClick'");
    target.videoPreview = finder.castView(view, R.id.button_video_preview, "field 'videoPreview'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onButtonClick(finder.<android.widget.Button>castParam(view, "doClick", 0, "onButtonClick", 0));
        }
      });
    view = finder.findRequiredView(source, R.id.image_product, "field 'imageProduct'");
    target.imageProduct = finder.castView(view, R.id.image_product, "field 'imageProduct'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.text_upload_date, "field 'uploadDate'");
    target.uploadDate = finder.castView(view, R.id.text_upload_date, "field 'uploadDate'");
    view = finder.findRequiredView(source, R.id.button_fullscreen, "field 'fullscreen'");
    target.fullscreen = finder.castView(view, R.id.button_fullscreen, "field 'fullscreen'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list_review, "field 'listReview'");
    target.listReview = finder.castView(view, R.id.list_review, "field 'listReview'");
    view = finder.findRequiredView(source, R.id.field_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.field_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.ratingbar_product, "field 'rating'");
    target.rating = finder.castView(view, R.id.ratingbar_product, "field 'rating'");
    // button_send gets no field, only a click listener, so the activity sees it only as the
    // argument passed to onButtonClick.
    view = finder.findRequiredView(source, R.id.button_send, "method 'onButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onButtonClick(finder.<android.widget.Button>castParam(view, "doClick", 0, "onButtonClick", 0));
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.description = null;
    target.title = null;
    target.viewed = null;
    target.videoFull = null;
    target.videoPreview = null;
    target.imageProduct = null;
    target.progressBar = null;
    target.uploadDate = null;
    target.fullscreen = null;
    target.toolbar = null;
    target.listReview = null;
    target.comment = null;
    target.rating = null;
  }
}
