/*
 * Wraps a LocationRequest so Gson writes it under the JSON key current_location, as a nested
 * object with latitude and longitude.
 */
package com.jm.joinmamas.user.profile.api.entity;

import com.google.gson.annotations.SerializedName;

public class CurrentLocationRequest {

    @SerializedName("current_location")
    private LocationRequest location;

    public CurrentLocationRequest(LocationRequest location) {
        this.location = location;
    }
}
