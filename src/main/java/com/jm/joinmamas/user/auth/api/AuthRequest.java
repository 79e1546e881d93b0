package com.jm.joinmamas.user.auth.api;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {
    @SerializedName(value = "email")
    final String email;
    @SerializedName(value = "token")
    final String token;

    public AuthRequest(String email, String token) {
        this.email = email;
        this.token = token;
    }
}
