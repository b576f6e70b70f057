package com.talsarix.education.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

/**
 * A category of the shop's videos; refId is the server's category_id.
 */
public class Category extends DefaultEntity {

    private String refParentId;
    private String name;

    public void setRefParentId(String refParentId) {
        this.refParentId = refParentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
