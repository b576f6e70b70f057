/*
 * Holds one review row: three support-library CompatTextView fields for date, comment and author,
 * and a RatingBar. The matching injector fills all of them from the view given to the constructor.
 */
package com.talsarix.education.holder;

import android.support.v7.internal.widget.CompatTextView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultHolder;

import com.talsarix.R;

public class ReviewHolder extends DefaultHolder {

    @InjectView(R.id.text_date)
    public CompatTextView date;
    @InjectView(R.id.text_comment)
    public CompatTextView comment;
    @InjectView(R.id.text_author)
    public CompatTextView author;
    @InjectView(R.id.ratingbar_product)
    public RatingBar rating;

    public ReviewHolder(View itemView) {
        super(itemView);
    }
}
