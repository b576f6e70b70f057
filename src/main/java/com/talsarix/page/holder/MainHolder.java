/*
 * Holds one item's name text, account image, description text and progress bar, passing the item
 * view to DefaultHolder; MainHolder$$ViewInjector fills these public fields.
 */
package com.talsarix.page.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class MainHolder extends DefaultHolder {

    @InjectView(R.id.text_name)
    public TextView name;

    @InjectView(R.id.image_account)
    public ImageView image;

    @InjectView(R.id.text_description)
    public TextView description;

    @InjectView(R.id.progressBar)
    public ProgressBar progressBar;

    public MainHolder(View view) {
        super(view);
    }
}
