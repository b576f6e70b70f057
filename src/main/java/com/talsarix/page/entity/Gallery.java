package com.talsarix.page.entity;

import java.io.Serializable;

/**
 * One image of a page's gallery: its path on the media host and its caption.
 */
public class Gallery implements Serializable {

    private String url;
    private String caption;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
