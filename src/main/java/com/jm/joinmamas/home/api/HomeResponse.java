/*
 * Pairs a user search result with the user count so both travel as one value. The fields are set
 * once in the constructor, and there are no setters.
 */
package com.jm.joinmamas.home.api;

import com.jm.joinmamas.home.api.entity.UsersCount;
import com.jm.joinmamas.matching.api.entity.MatchingResponse;

public class HomeResponse {

    private MatchingResponse matchingResponse;
    private UsersCount usersCount;

    public HomeResponse(MatchingResponse matchingResponse, UsersCount usersCount) {
        this.matchingResponse = matchingResponse;
        this.usersCount = usersCount;
    }

    public MatchingResponse getMatchingResponse() {
        return matchingResponse;
    }

    public UsersCount getUsersCount() {
        return usersCount;
    }
}
