package com.talsarix.education.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

import java.io.Serializable;

/**
 * A video of the shop; refId is the server's product_id. It travels to ProductActivity as the
 * "product" extra. bought is not from the server's product lists: it is set from the history.
 */
public class Product extends DefaultEntity implements Serializable {

    private String name;
    private String description;
    private long price;
    private String image;
    /**
     * "" when the video has no YouTube preview.
     */
    private String youtubeId = "";
    private int viewed;
    /**
     * As the server sends it, "yyyy-MM-dd HH:mm:ss".
     */
    private String dateAdded;
    private boolean bought;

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

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
    }
}
