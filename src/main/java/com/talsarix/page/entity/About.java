package com.talsarix.page.entity;

import java.io.Serializable;

/**
 * The "about me" tab of a page: two HTML articles and an image path.
 */
public class About implements Serializable {

    private String article1;
    private String article2;
    private String image;

    public String getArticle1() {
        return article1;
    }

    public void setArticle1(String article1) {
        this.article1 = article1;
    }

    public String getArticle2() {
        return article2;
    }

    public void setArticle2(String article2) {
        this.article2 = article2;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
