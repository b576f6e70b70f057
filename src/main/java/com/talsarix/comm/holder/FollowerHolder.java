/*
 * Holds a follower row's views as public fields for an adapter to fill: the circular account
 * picture, the name, a RelativeLayout action area, and an image and text forming a label; the
 * injector sets every one or fails.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowerHolder extends DefaultHolder {

    @InjectView(R.id.image_account)
    public CircleImageView imageAccount;
    @InjectView(R.id.text_name)
    public TextView name;
    @InjectView(R.id.relative_action)
    public RelativeLayout action;
    @InjectView(R.id.image_label)
    public ImageView imageLabel;
    @InjectView(R.id.text_label)
    public TextView label;

    public FollowerHolder(View itemView) {
        super(itemView);
    }
}
