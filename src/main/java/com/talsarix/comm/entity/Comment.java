package com.talsarix.comm.entity;

/**
 * A comment on a post: who wrote it (name and avatar) and when. The text may hold HTML.
 */
public class Comment {
    private String name;
    private String text;
    private String timestamp;
    private String avatarUrl;
    private String avatarExtension;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Server time, yyyy-MM-dd HH:mm:ss.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarExtension() {
        return avatarExtension;
    }

    public void setAvatarExtension(String avatarExtension) {
        this.avatarExtension = avatarExtension;
    }
}
