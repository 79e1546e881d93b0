/*
 * Gson request body for sending a message. It carries the target chat id and the message text
 * under snake_case keys, and both fields stay mutable after construction.
 */
package com.jm.joinmamas.chat.model.entity;

import com.google.gson.annotations.SerializedName;

public class SendMessageRequest {

    @SerializedName("chat_id")
    private String chatId;

    @SerializedName("message_body")
    private String messageBody;

    public SendMessageRequest(String chatId, String messageBody) {
        this.chatId = chatId;
        this.messageBody = messageBody;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }
}
