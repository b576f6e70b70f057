/*
 * Shows one image from the url intent extra, with the title extra in the toolbar. onViewCreated
 * hands the url to the shared ImageLoader. Its listener hides the progress bar and shows the image
 * view whether loading succeeds or fails, and uses the launcher icon on failure.
 */
package com.talsarix.education.activity;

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
     * Uses the library's single shared loader, which must be initialised before displayImage runs.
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

        imageLoader.displayImage(getIntent().getStringExtra("url"), image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // On failure the launcher icon fills the image view so it is not left blank.
                image.setImageResource(R.mipmap.ic_launcher);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Every item, including the up arrow, returns true, so none is passed on for
                // further handling.
                finish();
                return true;

            default:
                return true;
        }
    }
}
