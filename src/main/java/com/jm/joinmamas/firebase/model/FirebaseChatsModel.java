/*
 * Carries the chat list and the user info list, bound from the JSON keys chats and user_infos, and
 * extends FirebaseBaseModel; FirebaseMessageModel holds it as its data field.
 */
package com.jm.joinmamas.firebase.model;

import com.jm.joinmamas.chat.model.entity.UserInfo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FirebaseChatsModel extends FirebaseBaseModel {

    @SerializedName("chats")
    @Expose
    private List<FirebaseChatModel> chats;
    /**
     * The two lists are independent: nothing here links a chat to its user info, and either list
     * is null when its key is missing.
     */
    @SerializedName("user_infos")
    @Expose
    private List<UserInfo> userInfos;

    public List<FirebaseChatModel> getChats() {
        return chats;
    }

    public void setChats(List<FirebaseChatModel> chats) {
        this.chats = chats;
    }

    public List<UserInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<UserInfo> userInfos) {
        this.userInfos = userInfos;
    }
}
