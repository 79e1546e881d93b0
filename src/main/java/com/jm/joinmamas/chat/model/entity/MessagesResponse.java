package com.jm.joinmamas.chat.model.entity;

import java.util.List;

import unnamed.xm;

public class MessagesResponse {

    /**
     * This key is camel case "chatId", unlike the snake_case keys elsewhere.
     */
    @xm(a = "chatId")
    private String chatId;
    @xm(a = "messages")
    private List<MessageResponse> messageList;

    public List<MessageResponse> getMessageList() {
        return messageList;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
