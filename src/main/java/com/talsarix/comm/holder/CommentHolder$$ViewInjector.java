/*
 * Binds a comment row's text, circular account image, name and date onto a CommentHolder. All four
 * lookups are required, so inject fails at the first missing id or mismatched view type, naming
 * that field, with the fields before it already set. reset sets all four back to null so the
 * holder stops referring to the row's views.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentHolder$$ViewInjector<T extends CommentHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_comment, "field 'text'");
    target.text = finder.castView(view, R.id.text_comment, "field 'text'");
    view = finder.findRequiredView(source, R.id.image_account, "field 'imageAccount'");
    target.imageAccount = finder.castView(view, R.id.image_account, "field 'imageAccount'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'name'");
    target.name = finder.castView(view, R.id.text_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.text_date, "field 'date'");
    target.date = finder.castView(view, R.id.text_date, "field 'date'");
  }

  @Override public void reset(T target) {
    target.text = null;
    target.imageAccount = null;
    target.name = null;
    target.date = null;
  }
}
