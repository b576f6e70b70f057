/*
 * Binds Review entities to rows: author, comment text, star rating, and the creation date shown by
 * PrettyTime as a phrase relative to when the row is drawn. All rows of this adapter share one
 * PrettyTime instance.
 */
package com.talsarix.education.adapter;

import android.app.Activity;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.education.entity.Review;
import com.talsarix.education.holder.ReviewHolder;

import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class ReviewAdapter extends DefaultAdapter<Review, ReviewHolder> {

    private PrettyTime prettyTime = new PrettyTime();

    public ReviewAdapter(Activity activity, int layout, List<Review> contents) {
        super(activity, layout, contents);
    }

    @Override
    public ReviewHolder ViewHolder(View view) {
        return new ReviewHolder(view);
    }

    @Override
    public View createdView(View view, ReviewHolder holder, Review object, int position) {

        holder.author.setText(object.getAuthor());
        holder.comment.setText(object.getText());
        holder.date.setText(prettyTime.format(object.getCreateDate()));
        holder.rating.setRating(object.getRating());

        return view;
    }
}
