/*
 * Pages through a timeline's images. The timeline arrives as a serializable intent extra. Media of
 * view type 2 sets the toolbar title, while every other media item becomes a page. The pager then
 * opens at the position extra, which defaults to 0.
 */
package com.talsarix.comm.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;
import com.talsarix.comm.adapter.ViewPagerImageAdapter;
import com.talsarix.comm.entity.Media;
import com.talsarix.comm.entity.Timeline;

import java.util.ArrayList;

public class ViewPagerImageActivity extends DefaultActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.pager)
    ViewPager pager;

    private ViewPagerImageAdapter pagerAdapter;

    @Override
    protected int layout() {
        return R.layout.page_activity_view_image;
    }

    @Override
    public void onViewCreated() {
        Timeline timeline = (Timeline) getIntent().getSerializableExtra("timeline");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new ViewPagerImageAdapter(this, new ArrayList<Media>());
        pager.setAdapter(pagerAdapter);
        for (Media media : timeline.getMedias()) {
            // When several entries have view type 2, the last one's name becomes the title. None
            // of them are paged, so the position extra counts only the other entries.
            if (media.getViewType() == 2) {
                getSupportActionBar().setTitle(media.getName());
            } else {
                pagerAdapter.addMedia(media);
            }
        }
        // Called after the loop, so the adapter already holds every page when the position is
        // applied.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }
}
