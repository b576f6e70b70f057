/*
 * Pages through a list of Gallery images in full-size zoomable PhotoViews for ViewImageActivity,
 * whose action bar shows the current caption. instantiateItem inflates a page, starts an
 * asynchronous load from the media host and returns the page view itself as the pager's key.
 * isViewFromObject and destroyItem rely on that key. The shared image and progressBar fields are
 * only scratch references, and the listener works on per-page copies.
 */
package com.talsarix.page.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.talsarix.R;
import com.talsarix.page.activity.ViewImageActivity;
import com.talsarix.page.entity.Gallery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ViewImageAdapter extends PagerAdapter {

    private PhotoView image;
    private ProgressBar progressBar;
    private List<Gallery> galleries = new ArrayList<>();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ViewImageActivity activity;
    private SharedPreferences tempData;
    private LayoutInflater inflater;

    private BitmapFactory.Options options;

    /**
     * The galleries list is kept by reference, not copied, and preferences are opened under the
     * package name in private mode.
     */
    public ViewImageAdapter(ViewImageActivity activity, List<Gallery> galleries) {
        this.galleries = galleries;
        this.activity = activity;
        this.tempData = this.activity.getSharedPreferences(this.activity.getPackageName(), Context.MODE_PRIVATE);
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        /**initialize option */
        options = new BitmapFactory.Options();
        // ARGB_8888 keeps full colour at four bytes per pixel for any bitmap decoded with these
        // options.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    /**
     * Replaces the list and notifies the pager. Because getItemPosition is not overridden, pages
     * that already exist keep their views; only the count and newly built pages reflect the new
     * list.
     */
    public void addGallery(List<Gallery> galleries) {
        this.galleries = galleries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return galleries.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Gallery gallery = galleries.get(position);

        activity.getSupportActionBar().setTitle(gallery.getCaption());

        View itemView = inflater.inflate(R.layout.page_adapter_view_image, container, false);
        image = (PhotoView) itemView.findViewById(R.id.image);
        progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
        // keep this page's views for the callbacks, the fields are overwritten by neighbouring pages
        final PhotoView itemImage = image;
        final ProgressBar itemProgressBar = progressBar;

        // strip the relative path prefixes from the stored url
        String url = gallery.getUrl();
        // Same stripping as in the other adapters, so "../personal/img/b.jpg" loads as "img/b.jpg"
        // under the host prefix.
        url = url.replace("../", "");
        url = url.replace("personal/", "");

        imageLoader.displayImage("http://page.media-host.example/api/../" + url, image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                itemProgressBar.setVisibility(View.GONE);
                itemImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                itemProgressBar.setVisibility(View.GONE);
                itemImage.setVisibility(View.VISIBLE);
                // A failed load still reveals the PhotoView, but with the no_image drawable in it.
                itemImage.setImageResource(R.drawable.no_image);
            }
        });


        // The pager requires the page to be attached to the container before instantiateItem
        // returns.
        container.addView(itemView, 0);
        return itemView;
    }

    /** The visible page's caption is the title, over the one a neighbour set as it was built. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        activity.getSupportActionBar().setTitle(galleries.get(position).getCaption());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * An empty restore and a null save mean no adapter state survives recreation; pages are
     * rebuilt from the list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
