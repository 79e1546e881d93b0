package com.jm.joinmamas.chat.model.entity;

import java.util.List;

import unnamed.xm;

/**
 * No constructor or setters, so both fields stay null unless filled from outside.
 */
public class CreateChatResponse {

    @xm(a = "chat")
    private ChatResponse chat;

    @xm(a = "user_infos")
    private List<UserInfo> userInfos;

    public ChatResponse getChat() {
        return chat;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }
}
