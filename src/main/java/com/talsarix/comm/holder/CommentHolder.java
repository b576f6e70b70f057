/*
 * Holds the views of one comment row as public fields: comment text, account picture as a
 * CircleImageView, author name and date, all filled from the row view by the matching injector.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentHolder extends DefaultHolder {

    @InjectView(R.id.text_comment)
    public TextView text;
    @InjectView(R.id.image_account)
    public CircleImageView imageAccount;
    @InjectView(R.id.text_name)
    public TextView name;
    @InjectView(R.id.text_date)
    public TextView date;

    public CommentHolder(View itemView) {
        super(itemView);
    }
}
