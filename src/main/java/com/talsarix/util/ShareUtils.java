/*
 * Each method builds an ACTION_SEND or ACTION_SEND_MULTIPLE intent with a MIME type and one extra.
 * It then wraps the intent in an untitled chooser, so the user picks the target app on every
 * share.
 */
package com.talsarix.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * Hands a text or images to the apps that share them, through the system chooser.
 */
public class ShareUtils {

    public static void sharePlain(Activity activity, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareImage(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareImages(Activity activity, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        // Several images go as a parcelable list under the same EXTRA_STREAM key that shareImage
        // uses for a single uri.
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
