/*
 * Gson model for a list of chats, together with profile data for the users who appear in them.
 * Both lists start empty, but the constructor overwrites them with its arguments.
 */
package com.jm.joinmamas.chat.model.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatsResponse implements Serializable {

    @SerializedName("chats")
    private List<ChatResponse> chats = new ArrayList<>();

    @SerializedName("user_infos")
    private List<UserInfo> userInfos = new ArrayList<>();

    /**
     * Keeps the caller's lists as given, nulls included.
     */
    public ChatsResponse(List<ChatResponse> chats, List<UserInfo> userInfos) {
        this.chats = chats;
        this.userInfos = userInfos;
    }

    public List<ChatResponse> getChats() {
        return chats;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
