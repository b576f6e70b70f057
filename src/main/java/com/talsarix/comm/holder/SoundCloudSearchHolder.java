/*
 * Holds one music search result's image, title and genre views as public fields, which the
 * matching injector fills from the item view for an adapter to set.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class SoundCloudSearchHolder extends DefaultHolder {
    @InjectView(R.id.image_music)
    public ImageView imageMusic;
    @InjectView(R.id.text_title)
    public TextView title;
    @InjectView(R.id.text_genre)
    public TextView genre;

    public SoundCloudSearchHolder(View itemView) {
        super(itemView);
    }
}
