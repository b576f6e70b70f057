/*
 * Holds the views of a timeline item as public fields: account picture, post and action buttons,
 * like, share and comment texts with their link variants, status, name, date, a photo with
 * progress bar and count, a play image with a video title, a WebView and a location. Every field
 * is marked optional, so the same class fits item layouts that contain only some of these views.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TimelineHolder extends DefaultHolder {

    /**
     * Any field may be null after injection when its id is absent from the item layout, so code
     * that binds data must test each field it uses before touching it.
     */
    @InjectView(R.id.image_account)
    @Optional
    public CircleImageView imageAccount;
    @InjectView(R.id.button_post)
    @Optional
    public ImageButton post;
    @InjectView(R.id.text_like)
    @Optional
    public TextView like;
    @InjectView(R.id.text_share)
    @Optional
    public TextView share;
    @InjectView(R.id.text_comment)
    @Optional
    public TextView comment;
    @InjectView(R.id.text_like_link)
    @Optional
    public TextView likeLink;
    @InjectView(R.id.text_share_link)
    @Optional
    public TextView shareLink;
    @InjectView(R.id.text_comment_link)
    @Optional
    public TextView commentLink;
    @InjectView(R.id.text_status)
    @Optional
    public TextView status;
    @InjectView(R.id.text_name)
    @Optional
    public TextView name;
    @InjectView(R.id.text_date)
    @Optional
    public TextView date;
    @InjectView(R.id.photo)
    @Optional
    public ImageView photo;
    @InjectView(R.id.progressBar)
    @Optional
    public ProgressBar progressBar;
    @InjectView(R.id.text_total_photos)
    @Optional
    public TextView totalPhotos;
    @InjectView(R.id.image_play)
    @Optional
    public ImageView imagePlay;
    @InjectView(R.id.text_youtube_title)
    @Optional
    public TextView youtubeTitle;
    @InjectView(R.id.button_action)
    @Optional
    public ImageButton buttonAction;
    @InjectView(R.id.webview)
    @Optional
    public WebView webView;
    @InjectView(R.id.text_location)
    @Optional
    public TextView location;

    public TimelineHolder(View itemView) {
        super(itemView);
    }
}
