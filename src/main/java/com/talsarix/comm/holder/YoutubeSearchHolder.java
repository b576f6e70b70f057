/*
 * Holds one video search result's image and title TextView as public fields, filled from the item
 * view by the matching injector.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class YoutubeSearchHolder extends DefaultHolder {

    @InjectView(R.id.image_video)
    public ImageView imageVideo;
    @InjectView(R.id.text_title)
    public TextView title;

    public YoutubeSearchHolder(View itemView) {
        super(itemView);
    }
}
