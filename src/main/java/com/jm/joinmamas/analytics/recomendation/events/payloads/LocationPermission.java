package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

/**
 * The counterpart of NoLocationPermission: the user's location was known, so its coordinates are
 * logged with the user id and the day (yyyy-MM-dd) in the encoded payload.
 */
public class LocationPermission implements IPayload {
    @SerializedName("a")
    private String userId;
    @SerializedName("b")
    private double latitude;
    @SerializedName("c")
    private double longitude;
    @SerializedName("d")
    private String timeStamp;

    public LocationPermission(String userId, double latitude, double longitude, String timeStamp) {
        this.userId = userId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timeStamp = timeStamp;
    }

    @Override
    public String getEventName() {
        return "general1";
    }
}
