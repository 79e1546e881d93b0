/*
 * Gson request body that lists the user ids of a chat's participants and serializes them under the
 * key "users".
 */
package com.jm.joinmamas.chat.model.entity;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ChatRequest {

    @SerializedName("users")
    private List<String> userIds = new ArrayList<>();

    /**
     * Replaces the default empty list with the given one, even when the given list is null.
     */
    public ChatRequest(List<String> userIds) {
        this.userIds = userIds;
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
