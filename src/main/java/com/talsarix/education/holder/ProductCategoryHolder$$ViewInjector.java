/*
 * Binds the category label, video grid and video list into a ProductCategoryHolder, each as an
 * optional lookup, and reset clears all three fields.
 */
package com.talsarix.education.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;
import com.talsarix.util.CustomGridView;
import com.talsarix.util.CustomListView;

public class ProductCategoryHolder$$ViewInjector<T extends ProductCategoryHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup yields null when the id is absent, so the field stays null instead of
    // injection failing. The grid and list below behave the same way.
    view = finder.findOptionalView(source, R.id.text_category, null);
    target.category = finder.castView(view, R.id.text_category, "field 'category'");
    view = finder.findOptionalView(source, R.id.grid_video, null);
    target.gridVideo = finder.castView(view, R.id.grid_video, "field 'gridVideo'");
    view = finder.findOptionalView(source, R.id.list_video, null);
    target.listVideo = finder.castView(view, R.id.list_video, "field 'listVideo'");
  }

  @Override public void reset(T target) {
    target.category = null;
    target.gridVideo = null;
    target.listVideo = null;
  }
}
