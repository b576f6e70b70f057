/*
 * Binds the category text view into a CategoryHolder: inject looks the view up by id as a required
 * view and casts it into the field, and reset clears that field again.
 */
package com.talsarix.education.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class CategoryHolder$$ViewInjector<T extends CategoryHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_category, "field 'category'");
    target.category = finder.castView(view, R.id.text_category, "field 'category'");
  }

  @Override public void reset(T target) {
    target.category = null;
  }
}
