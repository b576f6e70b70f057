/*
 * Binds SplashActivity's progress bar and retry text to its fields, both as required views. Taps
 * on the retry text go to the activity's onClick through a debouncing listener, and reset nulls
 * both fields.
 */
package com.talsarix.education.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
    @Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.text_retry, "field 'retry' and method 'onClick'");
		target.retry = finder.castView(view, R.id.text_retry, "field 'retry'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// castParam casts the clicked view to TextView so it matches onClick's parameter
				// type.
				target.onClick(finder.<TextView>castParam(p0, "doClick", 0, "onClick", 0));
			}
		});
	}

    @Override
	public void reset(T target) {
		target.progressBar = null;
		target.retry = null;
	}
}
