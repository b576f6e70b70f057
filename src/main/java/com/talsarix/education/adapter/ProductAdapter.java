/*
 * Renders each Product as a card showing its name, view count, relative upload time, a preview
 * button, a buy-or-play button and a thumbnail that loads asynchronously. A click on the main
 * button opens a WatchDialog for bought products and a BuyDialog otherwise. checkPayment and
 * boughtProduct set the bought flag on the products the adapter holds and then refresh, so the
 * button text and click action follow the new state.
 */
package com.talsarix.education.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import co.id.torvevia.chiss.core.defaults.DefaultAdapter;

import com.talsarix.R;
import com.talsarix.education.dialog.BuyDialog;
import com.talsarix.education.dialog.WatchDialog;
import com.talsarix.education.entity.Product;
import com.talsarix.education.holder.ProductHolder;
import com.talsarix.util.YoutubeUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.ocpsoft.prettytime.PrettyTime;

public class ProductAdapter extends DefaultAdapter<Product, ProductHolder> {

    private ImageLoader imageLoader = ImageLoader.getInstance();
    private PrettyTime prettyTime = new PrettyTime();
    /**
     * Groups thousands with no decimals, so a price of 12500 shows as 12,500 with the default
     * locale's separator, and fractions are rounded.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#,###");
    /**
     * Must match the layout of the product's dateAdded string. Any other layout throws
     * ParseException, which is caught below and leaves the upload date text unchanged.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ProductAdapter(Activity activity, int layout, List<Product> contents) {
        super(activity, layout, contents);
    }

    @Override
    public ProductHolder ViewHolder(View view) {
        return new ProductHolder(view);
    }

    @Override
    public View createdView(View view, final ProductHolder holder, final Product object, int position) {
        holder.title.setText(object.getName());
        holder.viewed.setText(object.getViewed()+" "+getActivity().getString(R.string.viewed));

        try {
            holder.uploadDate.setText(prettyTime.format(dateFormat.parse(object.getDateAdded())));

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // INVISIBLE rather than GONE keeps the preview button's space in the row when the YouTube
        // id is empty.
        if(object.getYoutubeId().length()>0) holder.videoPreview.setVisibility(View.VISIBLE);
        else holder.videoPreview.setVisibility(View.INVISIBLE);

        if(object.isBought()) {holder.videoFull.setText(getActivity().getString(R.string.play_video));}
        else holder.videoFull.setText(decimalFormat.format(new Double(object.getPrice()))+" "+getActivity().getString(R.string.poin));

        // Both callbacks hide the progress bar and show the thumbnail. On failure the launcher
        // icon takes the image's place.
        imageLoader.displayImage(object.getImage(), holder.imageThumb, new SimpleImageLoadingListener() {

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                holder.progressBar.setVisibility(View.GONE);
                holder.imageThumb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.GONE);
                holder.imageThumb.setVisibility(View.VISIBLE);
                holder.imageThumb.setImageResource(R.mipmap.ic_launcher);
            }
        });

        holder.videoFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(object.isBought()) {
                    new WatchDialog(getActivity(), object).show();
                }
                else {
                    new BuyDialog(getActivity(), object).show();
                }
            }
        });

        holder.videoPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YoutubeUtils.showPreviewYoutube(getActivity(), object.getYoutubeId());
            }
        });

        return view;
    }

    public void checkPayment(List<String> payments) {
        // i tracks the loop position so the matching element is updated in place. Every product
        // whose refId is in payments is marked, and one notifyDataSetChanged at the end redraws
        // all rows.
        int i = 0;
        for(Product product: getContents()) {
            if(payments.contains(product.getRefId())) {
                getContents().get(i).setBought(true);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Marks each product whose refId equals productId as bought and opens a WatchDialog for it.
     * With no match, only the refresh happens.
     */
    public void boughtProduct(String productId) {
        int i = 0;
        for(Product product: getContents()) {
            if(productId.equals(product.getRefId())) {
                getContents().get(i).setBought(true);
                new WatchDialog(getActivity(), getContents().get(i)).show();
            }
            i++;
        }
        notifyDataSetChanged();
    }
}
