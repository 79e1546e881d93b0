/*
 * Declares the profile REST calls as a Retrofit interface, each returning an RxJava Observable
 * that performs its request when subscribed. Calls typed Observable<Void> only signal completion
 * or error, and ProfileService turns those into Completables. Every path starts with a slash, so
 * Retrofit resolves it against the host of the base URL instead of appending it to the base URL's
 * path.
 */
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

import okhttp3.MultipartBody;
import rx.Observable;
import com.google.gson.annotations.SerializedName;

public interface ProfileEndpoint {

    @GET("/my_profile")
    Observable<MyProfileResponse> getMyProfile();

    @PUT("/my_profile")
    Observable<MyProfileResponse> setMyProfile(@Body MyProfileResponse myProfileResponse);

    /**
     * The part arrives as a ready MultipartBody.Part, so its form field name and file name are
     * chosen by the caller.
     */
    @Multipart
    @POST("/user_photos")
    Observable<PhotoResponse> uploadPhoto(@Part MultipartBody.Part file);

    @PUT("/update_geo")
    Observable<Void> updateGeo(@Body UpdateLocationRequest locationRequest);

    @PUT("/current_geo")
    Observable<User> setCurrentGeo(@Body CurrentLocationRequest request);

    @GET("/settings/notifications")
    Observable<SettingsNotificationsResponse> getSettingsNotifications();

    /**
     * The id fills the {id} path segment, and the body carries only the new settings.
     */
    @PATCH("/settings/notifications/{id}")
    Observable<Void> updateSettingsNotification(@Path("id") int id, @Body SettingsNotificationRequest notificationRequest);

    @GET("/settings/general")
    Observable<SettingsDto> getSettingsGeneral();

    @PATCH("/settings/general")
    Observable<Void> updateSettingsGeneral(@Body SettingsGeneralDto dto);

    @POST("/delete")
    Observable<Void> deleteUser(@Body DeleteUserDto deleteUserDto);

    /**
     * Gson fills this from the "photo" key of the upload response.
     */
    class PhotoResponse {
        @SerializedName("photo")
        public Photo photo;
    }

}
