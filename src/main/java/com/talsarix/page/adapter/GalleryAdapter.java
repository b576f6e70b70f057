/*
 * Binds each Gallery entry to a GalleryHolder row. It turns the entry's stored relative path into
 * a full address on the media host and loads it asynchronously through the shared Universal Image
 * Loader instance. The holder's progress bar stays up until a listener callback fires. Success and
 * failure both hide the bar and reveal the image, and on failure the launcher icon takes its
 * place.
 */
package com.talsarix.page.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.R;
import com.talsarix.page.entity.Gallery;
import com.talsarix.page.holder.GalleryHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class GalleryAdapter extends DefaultAdapter<Gallery, GalleryHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public GalleryAdapter(Activity activity, int layout, List<Gallery> contents) {
        super(activity, layout, contents);
    }

    @Override
    public GalleryHolder ViewHolder(View view) {
        return new GalleryHolder(view);
    }

    @Override
    public View createdView(View view, final GalleryHolder holder, Gallery gallery, int i) {

        // strip the relative path prefixes from the stored url
        String url = gallery.getUrl();
        // replace removes every occurrence, not only a leading one, so "../personal/photos/a.jpg"
        // becomes "photos/a.jpg" before it is appended to the host prefix.
        url = url.replace("../", "");
        url = url.replace("personal/", "");

        imageLoader.displayImage("http://page.media-host.example/api/../" + url, holder.image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.mipmap.ic_launcher);
            }
        });
        return view;
    }
}
