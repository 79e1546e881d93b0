/*
 * Request body that Gson writes as a user object holding the latitude and longitude of a
 * LocationRequest.
 */
package com.jm.joinmamas.user.profile.api.entity;

import com.google.gson.annotations.SerializedName;

public class UpdateLocationRequest {

    @SerializedName("user")
    private LocationRequest user;

    public UpdateLocationRequest(LocationRequest user) {
        this.user = user;
    }

    public LocationRequest getUser() {
        return user;
    }
}
