/*
 * Turns a MamasMapSearchParams into a call on the /users endpoint, copying latitude, longitude,
 * radius, page size and matching type from the params.
 */
package com.jm.joinmamas.map.api;

import com.jm.joinmamas.map.model.MamasMapSearchParams;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;

import rx.Observable;

public class MamasMapService {
    private MamasMapEndpoint endpoint;

    public MamasMapService(MamasMapEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public Observable<MatchingResponse> fetchUsers(MamasMapSearchParams searchParams) {
        // The offset argument is sent as 0 on every call, whatever the params hold.
        return endpoint.getUsers(
                searchParams.getLatitude(),
                searchParams.getLongitude(),
                searchParams.getRadius(),
                searchParams.getPageSize(),
                0, searchParams.getMatchingType());
    }
}
