/*
 * Declares the server's device calls for Retrofit: create, list, update and delete device records.
 * Each call returns an RxJava Observable that sends its request when it is subscribed.
 */
package com.jm.joinmamas.device;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

public interface DeviceEndpoint {

    @POST("devices") Observable<Void> sendNewDevice(@Body Device device);

    @GET("devices") Observable<DevicesResponse> getDevices();

    @PUT("devices/{id}") Observable<Void> updateDevice(@Path("id") int id,
                                                       @Body Device device);

    @DELETE("devices/{id}") Observable<Void> deleteDevice(@Path("id") int id);

}
