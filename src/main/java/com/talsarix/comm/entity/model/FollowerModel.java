package com.talsarix.comm.entity.model;

import com.talsarix.comm.entity.Follower;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for a follower list, a single follower, a row count, the search query and a
 * position. The list and follower start as empty objects, so the getters return non-null until a
 * setter replaces them.
 */
public class FollowerModel {
    private List<Follower> followers = new ArrayList<>();
    private Follower follower = new Follower();
    private int rowCount;
    private String query;

    private int position;

    public List<Follower> getFollowers() {
        return followers;
    }

    public void setFollowers(List<Follower> followers) {
        this.followers = followers;
    }

    public Follower getFollower() {
        return follower;
    }

    public void setFollower(Follower follower) {
        this.follower = follower;
    }

    public int getRowCount() {
        return rowCount;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
