/*
 * Gson model for a send result. It holds the stored message and a list of user info entries.
 */
package com.jm.joinmamas.chat.model.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SendMessageResponse {

    @SerializedName("message")
    private MessageResponse message;

    /**
     * Although the key is singular, it holds a list of UserInfo entries.
     */
    @SerializedName("user_info")
    private List<UserInfo> userInfo;

    public MessageResponse getMessage() {
        return message;
    }

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }
}
