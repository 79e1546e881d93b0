/*
 * Declares the complaint POST, which carries the content type and an x-access-token header. Its
 * Void type means no response object is built.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

public interface UserInfoEndpoint {
    @POST("complaints")
    Observable<Void> postComplaint(@Header("Content-Type") String contentType, @Header("x-access-token") String token, @Body ComplaintRequest complaint);
}
