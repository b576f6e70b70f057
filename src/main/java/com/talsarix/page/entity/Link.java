package com.talsarix.page.entity;

import java.io.Serializable;

/**
 * One video of a page: its title and its YouTube embed URL.
 */
public class Link implements Serializable {

    private String title;
    private String videoUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
