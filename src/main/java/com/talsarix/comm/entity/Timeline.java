/*
 * Holds one timeline post: who wrote it, its text and attachments, its counters and the ids that
 * point to it. Screens fill it through the setters and read it through the getters. A screen reads
 * only the fields that match the post's view type, so most text fields stay null for any single
 * post. Because the class is Serializable, every field travels with it, including the media list.
 */
package com.talsarix.comm.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One post of the timeline with its author, counts and medias. The view type picks the row: 0
 * status, 1 photo, 2 album, 3 YouTube, 4 SoundCloud. Serializable, as it travels in an Intent.
 */
public class Timeline implements Serializable {
    /**
     * The author's display name.
     */
    private String name;
    private String accountId;
    private String avatarExtension;
    private String avatarId;
    private String avatarUrl;
    /**
     * refId, mediaId, recipientId, postId and timelineId are separate fields, and no setter
     * derives one from another, so each must be set by whoever builds the post.
     */
    private String refId;
    private String status;
    private String mediaId;
    private String recipientId;
    private String soundCloudTitle;
    private String soundCloudUrl;
    private String youtubeId;
    private String youtubeTitle;
    /**
     * Kept as the string it was given, with no parsing here.
     */
    private String timestamp;
    private String activityText;
    private String googleMapName;
    private String linkTitle;
    private String linkUrl;
    private String postId;
    private String timelineId;
    /**
     * Chooses the row layout, so the fields a row reads are only meaningful for the matching
     * value.
     */
    private int viewType;
    private int seen;
    /**
     * totalLike and like are independent: setLike does not change totalLike, so a caller toggling
     * a like must update both to keep the shown count right.
     */
    private int totalLike;
    private boolean like;
    private int totalComment;
    private int totalShare;
    /**
     * Starts as an empty list, so getMedias returns an empty list rather than null until setMedias
     * replaces it.
     */
    private List<Media> medias = new ArrayList<Media>();
    /**
     * Null until setYoutube is called; no default is created.
     */
    private Youtube youtube;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatarExtension() {
        return avatarExtension;
    }

    public void setAvatarExtension(String avatarExtension) {
        this.avatarExtension = avatarExtension;
    }

    public void setAvatarId(String avatarId) {
        this.avatarId = avatarId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public void setSoundCloudTitle(String soundCloudTitle) {
        this.soundCloudTitle = soundCloudTitle;
    }

    public String getSoundCloudUrl() {
        return soundCloudUrl;
    }

    public void setSoundCloudUrl(String soundCloudUrl) {
        this.soundCloudUrl = soundCloudUrl;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setYoutubeTitle(String youtubeTitle) {
        this.youtubeTitle = youtubeTitle;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setActivityText(String activityText) {
        this.activityText = activityText;
    }

    public String getGoogleMapName() {
        return googleMapName;
    }

    public void setGoogleMapName(String googleMapName) {
        this.googleMapName = googleMapName;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTimelineId() {
        return timelineId;
    }

    public void setTimelineId(String timelineId) {
        this.timelineId = timelineId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }

    public int getTotalLike() {
        return totalLike;
    }

    public void setTotalLike(int totalLike) {
        this.totalLike = totalLike;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(int totalComment) {
        this.totalComment = totalComment;
    }

    public int getTotalShare() {
        return totalShare;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this post.
     */
    public List<Media> getMedias() {
        return medias;
    }

    /**
     * Stores the given reference, and later changes the caller makes to that list show up here;
     * passing null makes getMedias return null.
     */
    public void setMedias(List<Media> medias) {
        this.medias = medias;
    }

    public Youtube getYoutube() {
        return youtube;
    }

    public void setYoutube(Youtube youtube) {
        this.youtube = youtube;
    }
}
