/*
 * Holds the parsed sign-in reply: the new_user and success flags and the user record, each filled
 * by Gson from its key.
 */
package com.jm.joinmamas.user.auth.api.entity;

import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @SerializedName("new_user")
    private boolean newUser;

    @SerializedName("success")
    private boolean success;

    @SerializedName("user")
    private User user;

    /**
     * Returns the primitive field boxed, so the result is never null; a missing key reads as
     * false.
     */
    public Boolean getNewUser() {
        return newUser;
    }

    /**
     * The argument must be non-null because it is unboxed into a primitive field.
     */
    public void setNewUser(Boolean newUser) {
        this.newUser = newUser;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
