/*
 * Gson model for one chat. It holds the chat id, the participant ids, timestamps, the last message
 * and a single user id. Only getters are shown, so Gson fills the fields during deserialization.
 */
package com.jm.joinmamas.chat.model.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatResponse implements Serializable {

    @SerializedName("id")
    private String id;

    /**
     * created_at is kept as raw text, while updated_at and last_message_at are parsed into Date by
     * Gson's date handling.
     */
    @SerializedName("created_at")
    private String createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("user_ids")
    private List<String> userIds;

    @SerializedName("last_message_at")
    private Date lastMessageAt;

    /**
     * The newest message is nested here, so a chat list can show a preview without a separate
     * messages request.
     */
    @SerializedName("last_message")
    private MessageResponse lastMessage;

    @SerializedName("user_id")
    private String userId;

    public String getId() {
        return id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public List<String> getUserIds() {
        return userIds;
    }

    public Date getLastMessageAt() {
        return lastMessageAt;
    }

    public MessageResponse getLastMessage() {
        return lastMessage;
    }

    public String getUserId() {
        return userId;
    }
}
