/*
 * Gson target for a count response, reading users_count into usersCount.
 */
package com.jm.joinmamas.matching.api.entity;

import com.google.gson.annotations.SerializedName;

public class MatchingCountResponse {

    @SerializedName("users_count")
    public int usersCount;

}
