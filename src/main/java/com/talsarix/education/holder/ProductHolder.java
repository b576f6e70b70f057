/*
 * Holds the widgets of one product row: texts, a thumbnail with a progress bar, and two video
 * buttons. The matching injector requires every one, so each field is non-null once injection
 * succeeds.
 */
package com.talsarix.education.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class ProductHolder extends DefaultHolder {

    @InjectView(R.id.text_title)
    public TextView title;
    @InjectView(R.id.image_thumb)
    public ImageView imageThumb;
    @InjectView(R.id.progressBar)
    public ProgressBar progressBar;
    @InjectView(R.id.text_date)
    public TextView uploadDate;
    @InjectView(R.id.text_viewed)
    public TextView viewed;
    @InjectView(R.id.button_video_full)
    public Button videoFull;
    @InjectView(R.id.button_video_preview)
    public Button videoPreview;

    public ProductHolder(View itemView) {
        super(itemView);
    }
}
