/*
 * Fills the image pager screen's view pager and toolbar fields by required id lookup and cast;
 * reset sets both fields to null.
 */
package com.talsarix.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ViewPagerImageActivity$$ViewInjector<T extends ViewPagerImageActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
		target.pager = finder.castView(view, R.id.pager, "field 'pager'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
	}

	@Override public void reset(T target) {
		target.pager = null;
		target.toolbar = null;
	}
}
