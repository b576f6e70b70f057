/*
 * Binds the list_video and grid_video views of a MainFragment's layout to its listVideo and
 * gridVideo fields and sends item clicks to onItemClickList or onItemClickGrid. Both views are
 * optional, so a layout may contain either one. reset clears both references so the fragment no
 * longer holds the views once they are released.
 */
package com.talsarix.education.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.talsarix.R;

/**
 * ----------------------------------------------------
 * -----INI AUTO GENERATED FILE DON'T CHANGE THIS------
 * ----------------------------------------------------
 */

public class MainFragment$$ViewInjector<T extends com.talsarix.education.fragment.MainFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Looked up with findOptionalView, so a layout without list_video skips the click listener
        // instead of failing.
        view = finder.findOptionalView(source, R.id.list_video, null);
        target.listVideo = finder.castView(view, R.id.list_video, "field 'listVideo'");
        if (view != null) {
            ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                 @Override public void onItemClick(
                     AdapterView<?> p0,
                     View p1,
                     int p2,
                     long p3
                 ) {
                   // Only the clicked position is passed on; the parent, the row view and the row
                   // id are ignored.
                   target.onItemClickList(p2);
                 }
            });
        }
        view = finder.findOptionalView(source, R.id.grid_video, null);
        target.gridVideo = finder.castView(view, R.id.grid_video, "field 'gridVideo'");
        if (view != null) {
            ((AdapterView<?>) view).setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                 @Override public void onItemClick(
                     AdapterView<?> p0,
                     View p1,
                     int p2,
                     long p3
                 ) {
                   target.onItemClickGrid(p2);
                 }
            });
        }
    }

    @Override public void reset(T target) {
        target.listVideo = null;
        target.gridVideo = null;
    }
}
