package com.talsarix.page.entity;

import co.id.torvevia.chiss.core.entity.DefaultEntity;

import com.orm.dsl.Ignore;

import java.util.List;

/**
 * A member's page. A favorite is a stored Page row (ref_id is the page's user id); the about
 * text, gallery and video links come with each fetch and are not stored.
 */
public class Page extends DefaultEntity {

    private String nickname;
    private String name;
    private String description;
    private String imageUrl;
    @Ignore
    private About about;
    @Ignore
    private List<Gallery> galleries;
    @Ignore
    private List<Link> links;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public About getAbout() {
        return about;
    }

    public void setAbout(About about) {
        this.about = about;
    }

    public List<Gallery> getGalleries() {
        return galleries;
    }

    public void setGalleries(List<Gallery> galleries) {
        this.galleries = galleries;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }
}
