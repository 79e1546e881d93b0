/*
 * Declares the HTTP calls for social sign-in: each POSTs an AuthRequest body with a
 * caller-supplied Content-Type header and emits the parsed AuthResponse.
 */
package com.jm.joinmamas.user.auth.api;

import com.jm.joinmamas.user.auth.api.entity.AuthResponse;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface AuthEndpoint {

    @POST("facebook")
    Observable<AuthResponse> authFacebook(@Header("Content-Type") String contentType, @Body AuthRequest credentials);

    @POST("vk")
    Observable<AuthResponse> authVkontakte(@Header("Content-Type") String contentType, @Body AuthRequest credentials);
}
