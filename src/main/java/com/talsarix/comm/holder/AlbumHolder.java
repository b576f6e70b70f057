/*
 * Holds an album item's image view and delete button as public fields, set by its injector so an
 * adapter can reach them directly.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class AlbumHolder extends DefaultHolder {

    @InjectView(R.id.image_upload)
    public ImageView image;
    @InjectView(R.id.button_delete)
    public ImageButton delete;

    public AlbumHolder(View itemView) {
        super(itemView);
    }
}
