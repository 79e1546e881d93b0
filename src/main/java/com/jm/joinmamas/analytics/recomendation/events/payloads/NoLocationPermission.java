/*
 * Payload for event name general2 that pairs a device id under key a with a user id under key b;
 * Gson drops either one when it is null.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class NoLocationPermission implements IPayload {
    @SerializedName("a")
    private String deviceId;
    @SerializedName("b")
    private String userId;

    public NoLocationPermission(String deviceId, String userId) {
        this.deviceId = deviceId;
        this.userId = userId;
    }

    @Override
    public String getEventName() {
        return "general2";
    }
}
