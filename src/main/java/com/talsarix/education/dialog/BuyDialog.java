/*
 * Builds a confirmation dialog showing the product name and its formatted price in points. The
 * positive button queues a BuyProductJob in the background with the stored funedu_id and the
 * product's refId. The dialog only queues the job and never waits for its result.
 */
package com.talsarix.education.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.preference.PreferenceManager;

import co.id.torvevia.chiss.core.ChissApplication;
import co.id.torvevia.chiss.core.job.Priority;

import com.talsarix.R;
import com.talsarix.education.entity.Product;
import com.talsarix.education.job.BuyProductJob;

import java.text.DecimalFormat;

/**
 * Asks whether to buy the product for its price in points. On yes it queues BuyProductJob for the
 * logged-in user (process 15); the screen behind the dialog shows the result.
 */
public class BuyDialog {
    AlertDialog.Builder builder;

    public BuyDialog(final Context context, final Product product) {
        builder = new AlertDialog.Builder(context);
        builder.setTitle(product.getName());
        // The price is grouped by thousands. In an English locale, 12500 becomes "12,500", and the
        // poin text is appended after a space.
        builder.setMessage(context.getString(R.string.edu_buy_confirm,
                new DecimalFormat("#,###").format(product.getPrice()) + " " + context.getString(R.string.poin)));
        // A null listener means cancel only dismisses the dialog.
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setPositiveButton(R.string.edu_buy, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If funedu_id was never stored, the job is queued with "" as the customer id.
                ChissApplication.getInstance().addJobInBackground(new BuyProductJob(Priority.HIGH,
                        PreferenceManager.getDefaultSharedPreferences(context).getString("funedu_id", ""),
                        product.getRefId()));
            }
        });
    }

    /**
     * Each call creates a new dialog from the same builder.
     */
    public void show() {
        builder.create().show();
    }
}
