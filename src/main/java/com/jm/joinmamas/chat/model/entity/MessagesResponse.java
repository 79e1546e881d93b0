/*
 * Gson model for a page of messages under the key "messages". The chat id can be set afterwards to
 * record which chat the page belongs to.
 */
package com.jm.joinmamas.chat.model.entity;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MessagesResponse {

    /**
     * This key is camelCase, unlike the snake_case keys of the other chat models.
     */
    @SerializedName("chatId")
    private String chatId;
    @SerializedName("messages")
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
