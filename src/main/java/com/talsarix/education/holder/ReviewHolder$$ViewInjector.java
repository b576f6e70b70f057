/*
 * Binds the date, comment and author texts and the rating bar of a review row into a ReviewHolder,
 * and reset drops those references again.
 */
package com.talsarix.education.holder;

import android.support.v7.internal.widget.CompatTextView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ReviewHolder$$ViewInjector<T extends ReviewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All four lookups are required, so a review layout lacking any of these ids stops injection
    // with an error naming the field. The casts also require the three text ids to be
    // CompatTextView instances.
    view = finder.findRequiredView(source, R.id.text_date, "field 'date'");
    target.date = finder.castView(view, R.id.text_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.text_comment, "field 'comment'");
    target.comment = finder.castView(view, R.id.text_comment, "field 'comment'");
    view = finder.findRequiredView(source, R.id.text_author, "field 'author'");
    target.author = finder.castView(view, R.id.text_author, "field 'author'");
    view = finder.findRequiredView(source, R.id.ratingbar_product, "field 'rating'");
    target.rating = finder.castView(view, R.id.ratingbar_product, "field 'rating'");
  }

  @Override public void reset(T target) {
    target.date = null;
    target.comment = null;
    target.author = null;
    target.rating = null;
  }
}
