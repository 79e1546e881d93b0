/*
 * Holds one chat entry as Gson maps it from JSON. Each @SerializedName binds a snake_case key to a
 * camelCase field, and instances arrive as elements of the chats list in FirebaseChatsModel.
 */
package com.jm.joinmamas.firebase.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirebaseChatModel {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The boxed Integer and Boolean stay null when their key is absent from the JSON, so callers
     * must null-check them before unboxing.
     */
    @SerializedName("unread_count")
    @Expose
    private Integer unreadCount;
    @SerializedName("is_muted")
    @Expose
    private Boolean isMuted;
    @SerializedName("last_message")
    @Expose
    private FirebaseLastMessageModel lastMessage;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(Integer unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Boolean getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(Boolean muted) {
        isMuted = muted;
    }

    public FirebaseLastMessageModel getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(FirebaseLastMessageModel lastMessage) {
        this.lastMessage = lastMessage;
    }
}
