/*
 * Binds PostActivity's view fields to the views of its layout, wires its click handlers, and later
 * releases those fields. inject looks up each id in source through the Finder, casts the view to
 * the field's declared type and stores it on target. For the account image and the two buttons it
 * also attaches a debouncing click listener that forwards the clicked view to the matching
 * activity method. reset undoes only the field part, by nulling every field that inject assigned.
 */
package com.talsarix.comm.activity;

import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

/**
 * T is bounded by PostActivity so the injector can write the activity's package-private fields
 * directly, which requires it to sit in the same package.
 */
public class PostActivity$$ViewInjector<T extends PostActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout missing any of these ids makes binding
   * fail with an exception instead of leaving a null field; the description string only feeds that
   * error message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each setOnClickListener call attaches to whatever
    // view was found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.image_account, "field 'imageAccount' and method 'onClickImage'");
    target.imageAccount = finder.<ImageView>castView(view, R.id.image_account, "field 'imageAccount'");
    // image_account needs one lookup for two purposes: it becomes a field and it also gets a click
    // listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Clicks arrive here through DebouncingOnClickListener, which drops repeats that come in
        // quick succession.
        @Override public void doClick(
          View p0
        ) {
          // castParam casts the clicked view to ImageView to match onClickImage's parameter, so a
          // click from a view of another type would fail here.
          target.onClickImage(
            finder.<ImageView>castParam(p0, "doClick", 0, "onClickImage", 0)
          );
        }
      });
    // The remaining fields follow the same find-then-cast pattern; castView fails if the layout's
    // view is not of the field's type, e.g. field_video must be an AutoCompleteTextView.
    view = finder.findRequiredView(source, R.id.field_status, "field 'fieldStatus'");
    target.fieldStatus = finder.<EditText>castView(view, R.id.field_status, "field 'fieldStatus'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.<Toolbar>castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.field_video, "field 'fieldVideo'");
    target.fieldVideo = finder.<AutoCompleteTextView>castView(view, R.id.field_video, "field 'fieldVideo'");
    view = finder.findRequiredView(source, R.id.field_music, "field 'fieldMusic'");
    target.fieldMusic = finder.<AutoCompleteTextView>castView(view, R.id.field_music, "field 'fieldMusic'");
    view = finder.findRequiredView(source, R.id.field_location, "field 'fieldLocation'");
    target.fieldLocation = finder.<AutoCompleteTextView>castView(view, R.id.field_location, "field 'fieldLocation'");
    view = finder.findRequiredView(source, R.id.field_album, "field 'fieldAlbum'");
    target.fieldAlbum = finder.<EditText>castView(view, R.id.field_album, "field 'fieldAlbum'");
    view = finder.findRequiredView(source, R.id.field_description, "field 'fieldDescription'");
    target.fieldDescription = finder.<EditText>castView(view, R.id.field_description, "field 'fieldDescription'");
    view = finder.findRequiredView(source, R.id.image_video, "field 'imageVideo'");
    target.imageVideo = finder.<ImageView>castView(view, R.id.image_video, "field 'imageVideo'");
    view = finder.findRequiredView(source, R.id.image_music, "field 'imageMusic'");
    target.imageMusic = finder.<ImageView>castView(view, R.id.image_music, "field 'imageMusic'");
    view = finder.findRequiredView(source, R.id.image_upload, "field 'imageUpload'");
    target.imageUpload = finder.<ImageView>castView(view, R.id.image_upload, "field 'imageUpload'");
    view = finder.findRequiredView(source, R.id.linear_music, "field 'linearMusic'");
    target.linearMusic = finder.<LinearLayout>castView(view, R.id.linear_music, "field 'linearMusic'");
    view = finder.findRequiredView(source, R.id.linear_video, "field 'linearVideo'");
    target.linearVideo = finder.<LinearLayout>castView(view, R.id.linear_video, "field 'linearVideo'");
    view = finder.findRequiredView(source, R.id.linear_photo, "field 'linearPhoto'");
    target.linearPhoto = finder.<LinearLayout>castView(view, R.id.linear_photo, "field 'linearPhoto'");
    view = finder.findRequiredView(source, R.id.linear_album, "field 'linearAlbum'");
    target.linearAlbum = finder.<LinearLayout>castView(view, R.id.linear_album, "field 'linearAlbum'");
    view = finder.findRequiredView(source, R.id.progressBar_music, "field 'progressBarMusic'");
    target.progressBarMusic = finder.<ProgressBar>castView(view, R.id.progressBar_music, "field 'progressBarMusic'");
    view = finder.findRequiredView(source, R.id.progressBar_video, "field 'progressBarVideo'");
    target.progressBarVideo = finder.<ProgressBar>castView(view, R.id.progressBar_video, "field 'progressBarVideo'");
    view = finder.findRequiredView(source, R.id.progressBar_location, "field 'progressBarLocation'");
    target.progressBarLocation = finder.<ProgressBar>castView(view, R.id.progressBar_location, "field 'progressBarLocation'");
    view = finder.findRequiredView(source, R.id.progressBar_image_music, "field 'progressBarImageMusic'");
    target.progressBarImageMusic = finder.<ProgressBar>castView(view, R.id.progressBar_image_music, "field 'progressBarImageMusic'");
    view = finder.findRequiredView(source, R.id.progressBar_image_video, "field 'progressBarImageVideo'");
    target.progressBarImageVideo = finder.<ProgressBar>castView(view, R.id.progressBar_image_video, "field 'progressBarImageVideo'");
    view = finder.findRequiredView(source, R.id.relative_image_music, "field 'relativeImageMusic'");
    target.relativeImageMusic = finder.<RelativeLayout>castView(view, R.id.relative_image_music, "field 'relativeImageMusic'");
    view = finder.findRequiredView(source, R.id.relative_image_video, "field 'relativeImageVideo'");
    target.relativeImageVideo = finder.<RelativeLayout>castView(view, R.id.relative_image_video, "field 'relativeImageVideo'");
    view = finder.findRequiredView(source, R.id.switch_create_album, "field 'switchAlbum'");
    target.switchAlbum = finder.<SwitchCompat>castView(view, R.id.switch_create_album, "field 'switchAlbum'");
    view = finder.findRequiredView(source, R.id.switch_location, "field 'switchLocation'");
    target.switchLocation = finder.<SwitchCompat>castView(view, R.id.switch_location, "field 'switchLocation'");
    view = finder.findRequiredView(source, R.id.list_album, "field 'listAlbum'");
    target.listAlbum = finder.<ListView>castView(view, R.id.list_album, "field 'listAlbum'");
    // button_camera is bound only for its click; the activity has no field for it, so nothing is
    // stored on target.
    view = finder.findRequiredView(source, R.id.button_camera, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Both buttons call the same onClick, which tells them apart by button.getId().
          target.onClick(
            finder.<Button>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
    // button_photo repeats the camera button's wiring with the same target method.
    view = finder.findRequiredView(source, R.id.button_photo, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            finder.<Button>castParam(p0, "doClick", 0, "onClick", 0)
          );
        }
      });
  }

  /**
   * Clears the 25 view fields set by inject so the activity no longer references the views. The
   * click listeners stay attached to the views themselves, and the two buttons have no field to
   * clear.
   */
  @Override public void reset(T target) {
    target.imageAccount = null;
    target.fieldStatus = null;
    target.toolbar = null;
    target.fieldVideo = null;
    target.fieldMusic = null;
    target.fieldLocation = null;
    target.fieldAlbum = null;
    target.fieldDescription = null;
    target.imageVideo = null;
    target.imageMusic = null;
    target.imageUpload = null;
    target.linearMusic = null;
    target.linearVideo = null;
    target.linearPhoto = null;
    target.linearAlbum = null;
    target.progressBarMusic = null;
    target.progressBarVideo = null;
    target.progressBarLocation = null;
    target.progressBarImageMusic = null;
    target.progressBarImageVideo = null;
    target.relativeImageMusic = null;
    target.relativeImageVideo = null;
    target.switchAlbum = null;
    target.switchLocation = null;
    target.listAlbum = null;
  }
}
