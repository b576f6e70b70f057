/*
 * Binds the views of ProductListActivity to its fields and wires item clicks to its handlers.
 * inject looks up the list and the grid as optional views, so a layout may carry either one, while
 * the toolbar must exist. reset nulls all three fields so the activity keeps no view references
 * after unbinding.
 */
package com.talsarix.education.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ProductListActivity$$ViewInjector<T extends ProductListActivity> implements ButterKnife.Injector<T> {
    @Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
    // findOptionalView returns null when the layout has no list_product view, so the field becomes
    // null and no click listener is attached.
    view = finder.findOptionalView(source, R.id.list_product, null);
    target.listProduct = finder.castView(view, R.id.list_product, "field 'listProduct'");
    if (view != null) {
      ((AdapterView<?>) view).setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          // Only the position is passed on, and the handler looks the item up in the activity's
          // adapter by that index.
          public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
            target.onListItemClick(p2);
          }
        });
    }
		view = finder.findOptionalView(source, R.id.grid_product, null);
		target.gridProduct = finder.castView(view, R.id.grid_product, "field 'gridProduct'");
		if (view != null) {
			((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener(){
				public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
					target.onGridItemClick(p2);
				}
			});
		}
		// Unlike the two collection views, the toolbar lookup is required, and it is given the
		// field description to use in its error when the id is missing.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
	}

    @Override
	public void reset(T target) {
		target.listProduct = null;
		target.gridProduct = null;
		target.toolbar = null;
	}
}
