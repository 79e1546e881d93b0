package com.jm.joinmamas.matching.api.entity;

import unnamed.JsonKey;

public class MatchingCountResponse {

    /**
     * This is a primitive int, so it stays 0 when no value is set.
     */
    @JsonKey(name = "users_count")
    public int usersCount;

}
