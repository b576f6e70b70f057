/*
 * Records whether the page named by pageId is marked favorite, extending DefaultEntity with two
 * fields read and written through plain getters and setters; favorite starts false.
 */
package com.talsarix.page.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

public class Favorite extends DefaultEntity {

    private boolean favorite = false;
    private String pageId = "";

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }
}
