/*
 * Gson model for one chat message: id, author id, text and creation time. Equality and hashing
 * depend on the id alone.
 */
package com.jm.joinmamas.chat.model.entity;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class MessageResponse implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("user_id")
    private String userId;

    @SerializedName("message_body")
    private String messageBody;

    @SerializedName("created_at")
    private Date createdAt;

    public String getUserId() {
        return userId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    /**
     * Two messages are equal when their ids match, whatever their body, author or time, and two
     * messages with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MessageResponse that = (MessageResponse) o;

        if (id != null ? !id.equals(that.id) : that.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null id hashes to 0, so all id-less messages fall into one
        // bucket.
        return id != null ? id.hashCode() : 0;
    }
}
