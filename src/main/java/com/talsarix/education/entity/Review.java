/*
 * Holds one review: the product and customer ids, the author name, the text, an integer rating and
 * a creation date. It has only accessors, with no checks.
 */
package com.talsarix.education.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

import java.util.Date;

/**
 * A customer's review of a video: text and a rating of 0 to 5 stars. refId is the server's
 * review_id.
 */
public class Review extends DefaultEntity {

    private String productId;
    private String customerId;
    private String author;
    private String text;
    /**
     * setRating stores any int, so keeping the value within a star range is up to whoever fills
     * the review.
     */
    private int rating;
    private Date createDate;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public Date getCreateDate() {
        return createDate;
    }

    /**
     * The given Date object is stored by reference, not copied. Changing it later also changes
     * this review's date.
     */
    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }
}
