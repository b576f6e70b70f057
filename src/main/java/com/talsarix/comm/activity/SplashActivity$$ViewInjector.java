/*
 * Fills the splash screen's progress bar and retry text fields and routes clicks on the retry view
 * to the activity's onClick, casting the clicked view to TextView. reset nulls both fields.
 */
package com.talsarix.comm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talsarix.R;

public class SplashActivity$$ViewInjector<T extends SplashActivity> implements ButterKnife.Injector<T> {
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
		view = finder.findRequiredView(source, R.id.text_retry, "field 'retry' and method 'onClick'");
		target.retry = finder.castView(view, R.id.text_retry, "field 'retry'");
		// The debouncing listener ignores further clicks until the current one has been handled,
		// so a quick double tap does not call onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClick(finder.<TextView>castParam(p0, "doClick", 0, "onClick", 0));
			}
		});
	}

	@Override public void reset(T target) {
		target.progressBar = null;
		target.retry = null;
	}
}
