/*
 * Request body for social sign-in, serialized by Gson under the "email" and "token" keys.
 */
package com.jm.joinmamas.user.auth.api;

import com.google.gson.annotations.SerializedName;

public class AuthRequest {
    @SerializedName("email")
    final String email;
    @SerializedName("token")
    final String token;

    public AuthRequest(String email, String token) {
        this.email = email;
        this.token = token;
    }
}
