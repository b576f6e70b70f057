package com.talsarix.comm.entity;

/**
 * A person in a follower, following, requested or search list. refId is the follow link (what
 * accept sends), userId the person. follow tells whether this user follows them, active whether
 * that follow is accepted. View type 0 shows follow/following/requested, 1 shows accept.
 */
public class Follower {
    private String refId;
    private String userId;
    private String name;
    private String avatarUrl;
    private String avatarExtension;
    private boolean follow;
    private boolean active;
    private int viewType;

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
