/*
 * Adapts the Retrofit endpoint to IMatchingService. It turns SearchParams into query arguments for
 * the user search, and reduces the count response to a bare Integer.
 */
package com.jm.joinmamas.matching.api;

import com.jm.joinmamas.api.utils.RetrofitQueryDateWrapper;
import com.jm.joinmamas.matching.api.entity.MatchingCountResponse;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.model.SearchParams;

import rx.Observable;

public class MatchingService implements IMatchingService {

    private MatchingEndpoint endpoint;

    public MatchingService(MatchingEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    public Observable<MatchingResponse> searchUsers(SearchParams params) {
        // Each date is wrapped only when it is present. A null date stays null, so Retrofit leaves
        // that query parameter out of the request.
        Observable<MatchingResponse> users = endpoint.getUsers(
                params.getLat(),
                params.getLng(),
                params.getSearchRadius(),
                params.getPageSize(),
                params.getSearchOffset(),
                params.getChildGender(),
                params.getFromEdb() != null ? new RetrofitQueryDateWrapper(params.getFromEdb()) : null,
                params.getToEdb() != null ? new RetrofitQueryDateWrapper(params.getToEdb()) : null,
                params.getFromUdb() != null ? new RetrofitQueryDateWrapper(params.getFromUdb()) : null,
                params.getToUdb() != null ? new RetrofitQueryDateWrapper(params.getToUdb()) : null,
                params.getMatchingType(),
                params.getFromChildAge(),
                params.getToChildAge(),
                params.getNotes());
        // This is the Observable produced by Retrofit's RxJava adapter; the request is sent when
        // it is subscribed to.
        return users;
    }

    private static Integer toCount(MatchingCountResponse u) {
        return u.usersCount;
    }

    @Override
    public Observable<Integer> getUsersCount() {
        // Maps each count response emitted by the endpoint to its usersCount field. An error from
        // the request passes through unchanged.
        return endpoint.getUsersCount().map(u -> toCount(u));
    }

}
