/*
 * Binds ViewImageActivity's photo view, toolbar and progress bar, each a required view, to the
 * matching fields. reset sets all three back to null so the activity drops its view references.
 */
package com.talsarix.education.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.talsarix.R;

import uk.co.senab.photoview.PhotoView;

public class ViewImageActivity$$ViewInjector<T extends ViewImageActivity> implements ButterKnife.Injector<T> {
    @Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup passes the field name to use in the error if the id is absent from the
		// layout.
		view = finder.findRequiredView(source, R.id.image, "field 'image'");
		target.image = finder.castView(view, R.id.image, "field 'image'");
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
	}

    @Override
	public void reset(T target) {
		target.image = null;
		target.toolbar = null;
		target.progressBar = null;
	}
}
