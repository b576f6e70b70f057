/*
 * Renders the main list of Page entries, giving each row the page name, an optional description
 * and a circular avatar loaded from the media host. The shared DisplayImageOptions handle caching
 * and the circle display. The listener only manages the progress bar and, on failure, a rounded
 * placeholder. A private popup helper can record the page at a given position as a favourite.
 */
package com.talsarix.page.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.R;
import com.talsarix.page.entity.Favorite;
import com.talsarix.page.entity.Page;
import com.talsarix.page.holder.MainHolder;
import com.talsarix.util.CircleBitmapDisplayer;
import com.talsarix.util.RoundImage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class MainAdapter extends DefaultAdapter<Page, MainHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();

    public MainAdapter(Activity activity, int layout, List<Page> contents) {
        super(activity, layout, contents);
    }

    /**
     * Built once per adapter and reused for every row. resetViewBeforeLoading clears a recycled
     * ImageView so the previous row's avatar does not show while the new one loads. The no_image
     * drawable covers both failed loads and empty addresses.
     */
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.no_image)
            .showImageForEmptyUri(R.drawable.no_image)
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .displayer(new CircleBitmapDisplayer())
            .build();


    @Override
    public MainHolder ViewHolder(View view) {
        return new MainHolder(view);
    }

    @Override
    public View createdView(View view, final MainHolder holder, Page page, int i) {
        holder.name.setText(page.getName());

        // A null or empty description hides the view entirely. The else branch must set VISIBLE
        // again because a recycled row may have been hidden for an earlier page.
        if (page.getDescription() == null || "".equalsIgnoreCase(page.getDescription())) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(page.getDescription());
        }
        Log.e("image", page.getImageUrl());

        // strip the relative path prefixes from the stored url
        String url = page.getImageUrl();
        // As in the gallery, every "../" and "personal/" is removed, so
        // "../personal/avatars/p.png" becomes "avatars/p.png".
        url = url.replace("../", "");
        url = url.replace("personal/", "");

        Log.e("image 2", url);

        imageLoader.displayImage("http://page.media-host.example/api/../" + url, holder.image, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout. The placeholder
                // is decoded and wrapped in RoundImage so the fallback is drawn rounded like the
                // loaded avatars.
                holder.progressBar.setVisibility(View.INVISIBLE);
                RoundImage roundedImage =
                        new RoundImage(BitmapFactory.decodeResource(getActivity()
                                .getResources(), R.drawable.no_image));
                ((ImageView) view).setImageDrawable(roundedImage);
            }
        });
        return view;
    }

    /**
     * Inflates the favourite menu anchored at the given view. Choosing the favorite item saves a
     * new Favorite, marked true, with the reference id of the page at position. Every click is
     * reported as handled.
     */
    private void showAction(View view, final int position) {
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.favorite, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.favorite) {
                    Page page = getItem(position);
                    Favorite favorite = new Favorite();
                    favorite.setFavorite(true);
                    favorite.setPageId(page.getRefId());
                    favorite.save();
                }
                return true;
            }
        });
        popupMenu.show();
    }
}
