/*
 * Shows one image full screen. The title and the image URL come from the launching intent's
 * extras. The shared image loader fetches the URL into a zoomable view, and its listener swaps the
 * progress bar for the image when loading ends, whether it succeeds or fails.
 */
package com.talsarix.comm.activity;

import android.graphics.Bitmap;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoView;

public class ViewImageActivity extends DefaultActivity {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.image)
    PhotoView image;
    @InjectView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * getInstance returns the library's process-wide loader, so its cache and configuration are
     * shared with other screens.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected int layout() {
        return R.layout.edu_activity_view_image;
    }

    @Override
    public void onViewCreated() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        imageLoader.displayImage(getIntent().getStringExtra("url"), image, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // On failure the launcher icon is shown instead, so a failed load still ends on a
                // visible image rather than the spinner.
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setImageResource(R.mipmap.ic_launcher);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item falls through to the default handling.
        return true;
    }
}
