/*
 * Offers the video resolutions from the video_res string array in an AlertDialog. Choosing one
 * starts PlayerActivity with the product's refId, the chosen item's index and content_type 2. The
 * builder is set up once in the constructor, and each show call creates and displays a new dialog
 * from it.
 */
package com.talsarix.education.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.talsarix.R;
import com.talsarix.education.entity.Product;
import com.talsarix.util.PlayerActivity;

public class WatchDialog {
    AlertDialog.Builder builder;

    public WatchDialog(final Context context, final Product product) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.video_res));
        builder.setItems(context.getResources().getStringArray(R.array.video_res), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent mpdIntent = new Intent(context, PlayerActivity.class)
                        .putExtra("product_id", product.getRefId())
                        .putExtra("index", which)
                        .putExtra("content_type", 2);
                context.startActivity(mpdIntent);
            }
        });
    }

    public void show() {
        final AlertDialog dialog = builder.create();
        dialog.show();
    }
}
