package com.jm.joinmamas.matching.api;

import com.jm.joinmamas.api.utils.RetrofitQueryDateWrapper;
import com.jm.joinmamas.matching.api.entity.MatchingCountResponse;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface MatchingEndpoint {

    /**
     * Retrofit leaves out query parameters whose value is null, so every filter is optional. The
     * list is sent once per element, e.g. notes[]=3&notes[]=7. The leading "/" resolves against
     * the host root, ignoring any path in the base URL.
     */
    @GET("/users")
    Observable<MatchingResponse> getUsers(@Query("latitude") Double lat,
                                          @Query("longitude") Double lng,
                                          @Query("radius") Integer radius,
                                          @Query("pagesize") Integer pageSize,
                                          @Query("offset") Integer offset,
                                          @Query("child_gender") String childGender,
                                          @Query("from_ebd") RetrofitQueryDateWrapper fromEdb,
                                          @Query("to_edb") RetrofitQueryDateWrapper toEdb,
                                          @Query("from_ubd") RetrofitQueryDateWrapper fromUdb,
                                          @Query("to_udb") RetrofitQueryDateWrapper toUdb,
                                          @Query("matching_type") String matchingType,
                                          @Query("from_child_age") Integer fromChildAge,
                                          @Query("to_child_age") Integer toChildAge,
                                          @Query("notes[]") List<Integer> interests);

    /**
     * Takes no filters; the service reduces the response to its count.
     */
    @GET("/users_count")
    Observable<MatchingCountResponse> getUsersCount();

}
