/*
 * Declares the Retrofit call that fetches nearby users: a GET to /users with location, radius,
 * page size, offset and matching-type query parameters, returned as an RxJava Observable of
 * MatchingResponse.
 */
package com.jm.joinmamas.map.api;

import com.jm.joinmamas.matching.api.entity.MatchingResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MamasMapEndpoint {
    @GET("/users")
    Observable<MatchingResponse> getUsers(@Query("latitude") Double latitude,
                                   @Query("longitude") Double longitude,
                                   @Query("radius") Integer radius,
                                   @Query("pagesize") Integer pageSize,
                                   @Query("offset") Integer offset,
                                   @Query("matching_type") String seekType
    );
}
