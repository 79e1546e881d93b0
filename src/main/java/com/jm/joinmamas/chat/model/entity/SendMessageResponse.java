package com.jm.joinmamas.chat.model.entity;

import java.util.List;

import unnamed.xm;

public class SendMessageResponse {

    @xm(a = "message")
    private MessageResponse message;

    /**
     * Holds a list even though its key and name are singular.
     */
    @xm(a = "user_info")
    private List<UserInfo> userInfo;

    public MessageResponse getMessage() {
        return message;
    }

    public List<UserInfo> getUserInfo() {
        return userInfo;
    }
}
