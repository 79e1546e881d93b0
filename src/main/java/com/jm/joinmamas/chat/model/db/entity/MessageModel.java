package com.jm.joinmamas.chat.model.db.entity;

import com.jm.joinmamas.chat.model.entity.MessageResponse;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * One chat message as the app keeps it: the server message plus its chat id and whether the
 * current user sent it. Kept as JSON inside ChatsModel2.
 */
public class MessageModel {

    @SerializedName("id")
    private String id;

    @SerializedName("chat_id")
    private String chatId;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("body")
    private String body;

    @SerializedName("timestamp")
    private Date timestamp;

    @SerializedName("is_me")
    private boolean isMe;

    public MessageModel(String id, String chatId, String userId, String body, Date timestamp, boolean isMe) {
        this.id = id;
        this.chatId = chatId;
        this.userId = userId;
        this.body = body;
        this.timestamp = timestamp;
        this.isMe = isMe;
    }

    /**
     * isMe is true when the sender is currentUserId. A null sender is never the current user.
     */
    public static MessageModel from(MessageResponse response, String chatId, String currentUserId) {
        return new MessageModel(response.getId(),
                chatId,
                response.getUserId(),
                response.getMessageBody(),
                response.getCreatedAt(),
                response.getUserId() != null && response.getUserId().equals(currentUserId));
    }

    public String getId() {
        return id;
    }

    public String getChatId() {
        return chatId;
    }

    public String getUserId() {
        return userId;
    }

    public String getBody() {
        return body;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public boolean isMe() {
        return isMe;
    }
}
