/*
 * Binds a place row's name and address TextViews onto a FoursquareHolder; both are required, so
 * inject throws, naming the field, when either is missing or not a TextView. reset clears them.
 */
package com.talsarix.comm.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class FoursquareHolder$$ViewInjector<T extends FoursquareHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_name, "field 'name'");
    target.name = finder.castView(view, R.id.text_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.text_address, "field 'address'");
    target.address = finder.castView(view, R.id.text_address, "field 'address'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.address = null;
  }
}
