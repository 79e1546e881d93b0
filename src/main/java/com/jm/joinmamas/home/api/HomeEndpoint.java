/*
 * Declares two Retrofit GET calls, a filtered user search and a search count. Each returns an
 * RxJava Observable that sends its request only when subscribed.
 */
package com.jm.joinmamas.home.api;

import com.jm.joinmamas.api.utils.RetrofitQueryDateWrapper;
import com.jm.joinmamas.home.api.entity.UsersCount;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface HomeEndpoint {

    /**
     * Retrofit leaves any argument passed as null out of the query string, so every filter here is
     * optional. The leading slash resolves the path against the host root of the base URL.
     */
    @GET("/users")
    Observable<MatchingResponse> getUsers(
            @Query("latitude") Double latitude,
            @Query("longitude") Double longitude,
            @Query("radius") Integer radius,
            @Query("pagesize") Integer pageSize,
            @Query("offset") Integer offset,
            @Query("child_gender") String childGender,
            @Query("from_ebd") RetrofitQueryDateWrapper fromEbd,
            @Query("to_edb") RetrofitQueryDateWrapper toEdb,
            @Query("from_ubd") RetrofitQueryDateWrapper fromUbd,
            @Query("to_udb") RetrofitQueryDateWrapper toUdb,
            @Query("matching_type") String matchingType,
            @Query("from_child_age") Integer fromAge,
            @Query("to_child_age") Integer toAge
    );

    @GET("/users_search_count")
    Observable<UsersCount> getUsersCount();
}
