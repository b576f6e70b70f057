/*
 * Holds one video's data in plain fields that callers fill through setters. Only the id, title,
 * medium thumbnail url and position can be read back through getters; the oEmbed fields here are
 * only set. Because the class is Serializable and its fields are Strings and ints, it can be put
 * into an Android Bundle or Intent whole.
 */
package com.talsarix.comm.entity;

import java.io.Serializable;

/**
 * A YouTube video: from a search (id, title, medium thumbnail) or from oEmbed (the rest), with the
 * timeline position it was fetched for.
 */
public class Youtube implements Serializable {
    /**
     * The id, title and medium thumbnail url are the only strings with getters, so code that reads
     * this object sees no other text of the video.
     */
    private String id;
    private String title;
    private String thumbnailMediumUrl;
    private String authorName;
    private String authorUrl;
    /**
     * Sizes are ints, so a size that was never set reads as 0, not null. The same holds for
     * thumbnailHeight, thumbnailWidth, width and position.
     */
    private int height;
    private String html;
    private String providerName;
    private String providerUrl;
    private int thumbnailHeight;
    private int thumbnailWidth;
    private String thumbnailUrl;
    private String version;
    private String type;
    private int width;
    /**
     * Stays 0 until setPosition is called, and that cannot be told apart from a real position of
     * 0.
     */
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnailMediumUrl() {
        return thumbnailMediumUrl;
    }

    public void setThumbnailMediumUrl(String thumbnailMediumUrl) {
        this.thumbnailMediumUrl = thumbnailMediumUrl;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorUrl(String authorUrl) {
        this.authorUrl = authorUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public void setProviderUrl(String providerUrl) {
        this.providerUrl = providerUrl;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
