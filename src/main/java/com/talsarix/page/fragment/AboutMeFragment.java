/*
 * Shows an about-me screen built from fragment arguments: two HTML strings rendered into text
 * views and an image fetched by the shared ImageLoader. onViewCreated relies on the annotated
 * views already being injected from the layout that layout() names. It reads the arguments once,
 * rewrites the image path, and starts the load. The listener then swaps the progress bar for the
 * image, or for a placeholder drawable when the download fails.
 */
package com.talsarix.page.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultFragment;

import com.talsarix.R;
import com.talsarix.page.entity.Page;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Fragment to show about me.
 */
public class AboutMeFragment extends DefaultFragment {

    @InjectView(R.id.image_about)
    ImageView image;

    @InjectView(R.id.text_article_1)
    TextView article1;

    @InjectView(R.id.text_article_2)
    TextView article2;

    @InjectView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * getInstance returns the process-wide loader, which must be initialised before displayImage
     * is called.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected int layout() {
        return R.layout.page_fragment_about_me;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Page page = (Page) getArguments().getSerializable("page");
        // The article arguments are HTML, so they are parsed into styled text rather than shown as
        // raw markup.
        article1.setText(Html.fromHtml(getArguments().getString("article_1")));
        article2.setText(Html.fromHtml(getArguments().getString("article_2")));
        // Strips every "personal/" first, then every "../", so "../personal/me.jpg" becomes
        // "me.jpg" before it is appended to the fixed base address; the arguments must contain
        // image_url, since replace is called on it directly.
        String url = getArguments().getString("image_url")
                .replace("personal/", "")
                .replace("../", "");
        // Both callbacks hide the progress bar and show the image view, so the spinner never
        // outlives the request.
        imageLoader.displayImage("http://page.app.example/api/../" + url, image, new SimpleImageLoadingListener(){
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                // On failure the no_image drawable fills the view in place of the missing
                // download.
                image.setImageResource(R.drawable.no_image);
            }
        });
    }
}
