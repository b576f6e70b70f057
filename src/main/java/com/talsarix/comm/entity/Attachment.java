package com.talsarix.comm.entity;

import android.net.Uri;

/**
 * An image attached from the camera or the gallery; type is a FILE_FROM ordinal.
 */
public class Attachment {

    public enum FILE_FROM {
        CAMERA, GALLERY
    }

    private int type;
    private Uri uri;

    public void setType(int type) {
        this.type = type;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
