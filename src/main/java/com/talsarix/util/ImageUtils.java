package com.talsarix.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files for photos taken with the camera app.
 */
public class ImageUtils {

    /**
     * A new empty file in the public Pictures folder, named by the time; null when it cannot be
     * made (no external storage).
     */
    public static File savePublic() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Talsarix");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        try {
            return File.createTempFile(name, ".jpg", folder);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
