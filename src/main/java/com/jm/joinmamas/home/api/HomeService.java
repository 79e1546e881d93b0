/*
 * Adapts SearchParams to HomeEndpoint calls, turning each field into its query argument, and
 * passes the count request straight through.
 */
package com.jm.joinmamas.home.api;

import com.jm.joinmamas.api.utils.RetrofitQueryDateWrapper;
import com.jm.joinmamas.home.api.entity.UsersCount;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;
import com.jm.joinmamas.matching.model.SearchParams;

import rx.Observable;

public class HomeService {

    private HomeEndpoint endpoint;

    public HomeService(HomeEndpoint endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Each date is wrapped in a RetrofitQueryDateWrapper only when present; a null date stays
     * null, so Retrofit drops that parameter. Arguments match query names purely by position, so
     * swapping fromChildAge and toChildAge would still compile but send swapped values. A null sp
     * throws a NullPointerException on the first getter.
     */
    public Observable<MatchingResponse> searchUsers(SearchParams sp){
        return endpoint.getUsers(
                sp.getLat(),
                sp.getLng(),
                sp.getSearchRadius(),
                sp.getPageSize(),
                sp.getSearchOffset(),
                sp.getChildGender(),
                sp.getFromEdb() != null ? new RetrofitQueryDateWrapper(sp.getFromEdb()) : null,
                sp.getToEdb() != null ? new RetrofitQueryDateWrapper(sp.getToEdb()) : null,
                sp.getFromUdb() != null ? new RetrofitQueryDateWrapper(sp.getFromUdb()) : null,
                sp.getToUdb() != null ? new RetrofitQueryDateWrapper(sp.getToUdb()) : null,
                sp.getMatchingType(),
                sp.getFromChildAge(),
                sp.getToChildAge());
    }

    public Observable<UsersCount> getUsersCount() {
        return endpoint.getUsersCount();
    }
}
