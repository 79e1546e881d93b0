package com.jm.joinmamas.user.profile.api.entity;

import com.jm.joinmamas.user.auth.api.entity.User;

import com.google.gson.annotations.SerializedName;

/**
 * The my_profile body both ways: the server answers with the user under "user", and PUT sends the
 * edited user back under the same key.
 */
public class MyProfileResponse {

    @SerializedName("user")
    private User user;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
