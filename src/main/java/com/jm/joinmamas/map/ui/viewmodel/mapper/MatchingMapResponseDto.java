/*
 * Pairs the matching response for the current location with the one for the home location. Both
 * are set only in the constructor. The mapper treats a null home response as absent and then takes
 * the total from the current response.
 */
package com.jm.joinmamas.map.ui.viewmodel.mapper;

import com.jm.joinmamas.matching.api.entity.MatchingResponse;

public class MatchingMapResponseDto {

    private MatchingResponse curLocResponse;
    private MatchingResponse homeLocResponse;

    public MatchingMapResponseDto(MatchingResponse curLocResponse, MatchingResponse homeLocResponse) {
        this.curLocResponse = curLocResponse;
        this.homeLocResponse = homeLocResponse;
    }

    public MatchingResponse getCurLocResponse() {
        return curLocResponse;
    }

    public MatchingResponse getHomeLocResponse() {
        return homeLocResponse;
    }
}
