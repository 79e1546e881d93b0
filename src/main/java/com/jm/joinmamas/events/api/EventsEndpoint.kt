/*
 * Declares the Retrofit calls for listing events around a location and for fetching one event;
 * each returns an RxJava Observable of the parsed response body.
 */
package com.jm.joinmamas.events.api

import com.jm.joinmamas.events.api.entity.EventResponse
import com.jm.joinmamas.events.api.entity.EventsResponse
import com.jm.joinmamas.events.api.entity.InfoType
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface EventsEndpoint {

    /**
     * Retrofit leaves out any query parameter whose argument is null, and infoType is written
     * through its toString, so it is sent as main or full.
     */
    @GET("/events")
    fun getEvents(@Query("latitude") latitude: Double?,
                  @Query("longitude") longitude: Double?,
                  @Query("radius") radius: Int?,
                  @Query("pagesize") pagesize: Int?,
                  @Query("offset") offset: Int?,
                  @Query("info_type") infoType: InfoType?,
                  @Query("direction") direction: String?): Observable<EventsResponse>

    @GET("/events/{id}?info_type=full")
    fun getEvent(@Path("id") id: String): Observable<EventResponse>

}
