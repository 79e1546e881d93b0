package com.jm.joinmamas.user.profile.api;

import com.jm.joinmamas.gdpr.api.entity.SettingsDto;
import com.jm.joinmamas.gdpr.api.entity.SettingsGeneralDto;
import com.jm.joinmamas.gdpr.api.entity.SettingsNotificationRequest;
import com.jm.joinmamas.gdpr.api.entity.SettingsNotificationsResponse;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.profile.api.entity.CurrentLocationRequest;
import com.jm.joinmamas.user.profile.api.entity.DeleteUserDto;
import com.jm.joinmamas.user.profile.api.entity.MyProfileResponse;
import com.jm.joinmamas.user.profile.api.entity.Photo;
import com.jm.joinmamas.user.profile.api.entity.UpdateLocationRequest;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

import unnamed.aos;
import unnamed.asu;
import unnamed.xm;

/**
 * Paths begin with '/', so Retrofit resolves them from the root of the base URL's host and drops
 * any path the base URL has.
 */
public interface ProfileEndpoint {

    @GET("/my_profile")
    asu<MyProfileResponse> getMyProfile();

    @PUT("/my_profile")
    asu<MyProfileResponse> setMyProfile(@Body MyProfileResponse myProfileResponse);

    /**
     * Multipart upload with a single file part; the reply is wrapped in PhotoResponse.
     */
    @Multipart
    @POST("/user_photos")
    asu<PhotoResponse> uploadPhoto(@Part aos.b file);

    @PUT("/update_geo")
    asu<Void> updateGeo(@Body UpdateLocationRequest locationRequest);

    @PUT("/current_geo")
    asu<User> setCurrentGeo(@Body CurrentLocationRequest request);

    @GET("/settings/notifications")
    asu<SettingsNotificationsResponse> getSettingsNotifications();

    /**
     * The id goes into the URL path; the body carries only the new settings.
     */
    @PATCH("/settings/notifications/{id}")
    asu<Void> updateSettingsNotification(@Path("id") int id, @Body SettingsNotificationRequest notificationRequest);

    @GET("/settings/general")
    asu<SettingsDto> getSettingsGeneral();

    @PATCH("/settings/general")
    asu<Void> updateSettingsGeneral(@Body SettingsGeneralDto dto);

    /**
     * A POST with a body, not an HTTP DELETE.
     */
    @POST("/delete")
    asu<Void> deleteUser(@Body DeleteUserDto deleteUserDto);

    /**
     * Holds the uploaded photo; ProfileService reads only this field.
     */
    class PhotoResponse {
        @xm(a = "photo")
        public Photo photo;
    }

}
