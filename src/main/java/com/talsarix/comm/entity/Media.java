package com.talsarix.comm.entity;

import java.io.Serializable;

/**
 * A photo or an album on the social server. Before upload url is the local file path; after it,
 * the server path without the extension. Serializable, as it travels in a Timeline extra and in
 * persisted upload jobs.
 */
public class Media implements Serializable {
    private String refId;
    private String name;
    private String description;
    private String url;
    private String extension;
    private String albumId;
    private int position;
    private boolean upload;
    /**
     * 1 = photo, 2 = album, 0 = other.
     */
    private int viewType;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getAlbumId() {
        return albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
