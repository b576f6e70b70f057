/*
 * Holds one video item's title, image, progress bar and play icon views, passing the item view to
 * DefaultHolder; VideoHolder$$ViewInjector fills these public fields.
 */
package com.talsarix.page.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class VideoHolder extends DefaultHolder{

    @InjectView(R.id.text_title)
    public TextView title;

    @InjectView(R.id.image_video)
    public ImageView image;

    @InjectView(R.id.progressBar)
    public ProgressBar progressBar;

    @InjectView(R.id.image_play)
    public ImageView imagePlay;

    public VideoHolder(View view) {
        super(view);
    }
}
