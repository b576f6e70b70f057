/*
 * Fills the search screen's toolbar, progress bar and result list fields by looking up each view
 * id in the given source and casting it to the field's type; reset sets the same three fields back
 * to null.
 */
package com.talsarix.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, so the activity's layout must contain all
		// three of these views.
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.list_search, "field 'listSearch'");
		target.listSearch = finder.castView(view, R.id.list_search, "field 'listSearch'");
	}

	@Override public void reset(T target) {
		target.toolbar = null;
		target.progressBar = null;
		target.listSearch = null;
	}
}
