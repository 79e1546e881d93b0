/*
 * Gson model for a created chat. It pairs the new chat with UserInfo entries for its participants,
 * which the chat screen uses to set its chat id and user info.
 */
package com.jm.joinmamas.chat.model.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateChatResponse {

    @SerializedName("chat")
    private ChatResponse chat;

    @SerializedName("user_infos")
    private List<UserInfo> userInfos;

    public ChatResponse getChat() {
        return chat;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
