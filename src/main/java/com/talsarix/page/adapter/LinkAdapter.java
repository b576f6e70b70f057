/*
 * Fills a VideoHolder row for each Link with its title and a video thumbnail. The thumbnail
 * address is derived from the link's embed address. When loading ends, the listener swaps the
 * progress bar for the image and shows the play overlay only if the thumbnail actually loaded.
 */
package com.talsarix.page.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.R;
import com.talsarix.page.entity.Link;
import com.talsarix.page.holder.VideoHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class LinkAdapter extends DefaultAdapter<Link, VideoHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public LinkAdapter(Activity activity, int resouceId, List<Link> content) {
        super(activity, resouceId, content);
    }

    @Override
    public VideoHolder ViewHolder(View view) {
        return new VideoHolder(view);
    }

    @Override
    public View createdView(View view, final VideoHolder holder, Link link, int i) {

        holder.title.setText(link.getTitle());

        // Stripping the embed prefix leaves the video id, so an embed address ending in abc123
        // requests the high-quality thumbnail for abc123. An address without that exact prefix,
        // such as an https one, is inserted unchanged.
        imageLoader.displayImage("http://img.youtube.com/vi/" + link.getVideoUrl().replace("http://www.youtube.com/embed/", "") + "/hqdefault.jpg", holder.image, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
                holder.imagePlay.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.GONE);
                // The play overlay stays hidden on failure so the launcher-icon fallback does not
                // look like a playable video.
                holder.imagePlay.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                holder.image.setImageResource(R.mipmap.ic_launcher);
            }
        });

        return view;
    }
}
