/*
 * Fills the image viewer's zoomable image, toolbar and progress bar fields by required id lookup
 * and cast, so a layout missing any of these ids fails. reset sets all three fields to null.
 */
package com.talsarix.comm.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talsarix.R;

public class ViewImageActivity$$ViewInjector<T extends ViewImageActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
	}

	@Override public void reset(T target) {
		target.image = null;
		target.toolbar = null;
		target.progressBar = null;
	}
}
