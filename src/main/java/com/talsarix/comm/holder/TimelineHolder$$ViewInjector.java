/*
 * Binds whichever of a timeline item's nineteen views are present in the given layout onto a
 * TimelineHolder. Every lookup is optional: an absent id leaves the field null instead of
 * throwing, so one holder class can serve item layouts that hold only some of these views. A view
 * that is present but of another type still makes castView throw, naming the field. reset nulls
 * all nineteen fields.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TimelineHolder$$ViewInjector<T extends TimelineHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description is null because an optional lookup reports nothing when the view is missing;
    // castView then passes the null view straight through to the field.
    view = finder.findOptionalView(source, R.id.image_account, null);
    target.imageAccount = finder.castView(view, R.id.image_account, "field 'imageAccount'");
    view = finder.findOptionalView(source, R.id.button_post, null);
    target.post = finder.castView(view, R.id.button_post, "field 'post'");
    // Like, share and comment each have a plain text view and a separate link text view; because
    // every lookup is optional, a layout may hold either, both or neither.
    view = finder.findOptionalView(source, R.id.text_like, null);
    target.like = finder.castView(view, R.id.text_like, "field 'like'");
    view = finder.findOptionalView(source, R.id.text_share, null);
    target.share = finder.castView(view, R.id.text_share, "field 'share'");
    view = finder.findOptionalView(source, R.id.text_comment, null);
    target.comment = finder.castView(view, R.id.text_comment, "field 'comment'");
    view = finder.findOptionalView(source, R.id.text_like_link, null);
    target.likeLink = finder.castView(view, R.id.text_like_link, "field 'likeLink'");
    view = finder.findOptionalView(source, R.id.text_share_link, null);
    target.shareLink = finder.castView(view, R.id.text_share_link, "field 'shareLink'");
    view = finder.findOptionalView(source, R.id.text_comment_link, null);
    target.commentLink = finder.castView(view, R.id.text_comment_link, "field 'commentLink'");
    view = finder.findOptionalView(source, R.id.text_status, null);
    target.status = finder.castView(view, R.id.text_status, "field 'status'");
    view = finder.findOptionalView(source, R.id.text_name, null);
    target.name = finder.castView(view, R.id.text_name, "field 'name'");
    view = finder.findOptionalView(source, R.id.text_date, null);
    target.date = finder.castView(view, R.id.text_date, "field 'date'");
    // Photo, progress bar and total-photos count are independent lookups, so a layout with a photo
    // but no progress bar yields a set photo and a null progressBar.
    view = finder.findOptionalView(source, R.id.photo, null);
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findOptionalView(source, R.id.progressBar, null);
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findOptionalView(source, R.id.text_total_photos, null);
    target.totalPhotos = finder.castView(view, R.id.text_total_photos, "field 'totalPhotos'");
    view = finder.findOptionalView(source, R.id.image_play, null);
    target.imagePlay = finder.castView(view, R.id.image_play, "field 'imagePlay'");
    view = finder.findOptionalView(source, R.id.text_youtube_title, null);
    target.youtubeTitle = finder.castView(view, R.id.text_youtube_title, "field 'youtubeTitle'");
    view = finder.findOptionalView(source, R.id.button_action, null);
    target.buttonAction = finder.castView(view, R.id.button_action, "field 'buttonAction'");
    // The WebView is found like any other view; a layout without it leaves webView null, and
    // callers must check before loading into it.
    view = finder.findOptionalView(source, R.id.webview, null);
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findOptionalView(source, R.id.text_location, null);
    target.location = finder.castView(view, R.id.text_location, "field 'location'");
  }

  /**
   * Clears every field, whether or not inject found its view, so the holder keeps no reference to
   * the item's views.
   */
  @Override public void reset(T target) {
    target.imageAccount = null;
    target.post = null;
    target.like = null;
    target.share = null;
    target.comment = null;
    target.likeLink = null;
    target.shareLink = null;
    target.commentLink = null;
    target.status = null;
    target.name = null;
    target.date = null;
    target.photo = null;
    target.progressBar = null;
    target.totalPhotos = null;
    target.imagePlay = null;
    target.youtubeTitle = null;
    target.buttonAction = null;
    target.webView = null;
    target.location = null;
  }
}
