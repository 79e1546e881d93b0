/*
 * Holds a latitude and longitude pair that Gson writes under the keys latitude and longitude; the
 * values are set only through the constructor.
 */
package com.jm.joinmamas.user.profile.api.entity;

import com.google.gson.annotations.SerializedName;

public class LocationRequest {

    /**
     * Boxed Double, so either coordinate may be null, and Gson leaves null fields out of its
     * output by default.
     */
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public LocationRequest(Double latitude, Double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
