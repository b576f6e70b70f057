package com.talsarix.comm.entity;

import java.io.Serializable;

/**
 * One messenger message. View type 0 is a message this user sent. Serializable, as ChatJob is
 * persisted.
 */
public class Chat implements Serializable {
    private String name;
    private String chat;
    private int viewType;
    private long time;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChat() {
        return chat;
    }

    public void setChat(String chat) {
        this.chat = chat;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
