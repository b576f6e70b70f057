/*
 * Holds the image view and progress bar of one gallery item and passes the item view to
 * DefaultHolder; the matching injector fills the public fields.
 */
package com.talsarix.page.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class GalleryHolder extends DefaultHolder {

    @InjectView(R.id.image_gallery)
    public ImageView image;

    @InjectView(R.id.progressBar)
    public ProgressBar progressBar;

    public GalleryHolder(View view) {
        super(view);
    }
}
