/*
 * Binds VideoPlayer's required web view to videoWeb on inject and clears the field on reset.
 */
package com.talsarix.education.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talsarix.R;

public class VideoPlayer$$ViewInjector<T extends VideoPlayer> implements ButterKnife.Injector<T> {
    @Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.webview_video_player, "field 'videoWeb'");
		target.videoWeb = finder.castView(view, R.id.webview_video_player, "field 'videoWeb'");
	}

    @Override
	public void reset(T target) {
		target.videoWeb = null;
	}
}
