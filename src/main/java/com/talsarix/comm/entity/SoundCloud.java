package com.talsarix.comm.entity;

/**
 * A SoundCloud track found by a search: its uri is what a music post embeds.
 */
public class SoundCloud {
    private String uri;
    private String title;
    private String genre;
    private String artworkUrl;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getArtworkUrl() {
        return artworkUrl;
    }

    public void setArtworkUrl(String artworkUrl) {
        this.artworkUrl = artworkUrl;
    }
}
