/*
 * Pages through the gallery images of one Page. onViewCreated reads the Page from the serializable
 * "page" extra, hands its galleries to ViewImageAdapter and opens the pager at the "position"
 * extra.
 */
package com.talsarix.page.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;
import com.talsarix.page.adapter.ViewImageAdapter;
import com.talsarix.page.entity.Page;

public class ViewImageActivity extends DefaultActivity {

    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    private ViewImageAdapter pagerAdapter;

    @Override
    protected int layout() {
        return R.layout.page_activity_view_image;
    }

    @Override
    public void onViewCreated() {
        // The caller must pass a Page here, since getGalleries is called on it with no null check.
        Page page = (Page) getIntent().getSerializableExtra("page");
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("This is dummy text");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        pagerAdapter = new ViewImageAdapter(this, page.getGalleries());
        pager.setAdapter(pagerAdapter);
        // Without a "position" extra the pager opens at item 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

        }
        // Every item is reported as handled, while only home finishes the activity.
        return true;
    }
}
