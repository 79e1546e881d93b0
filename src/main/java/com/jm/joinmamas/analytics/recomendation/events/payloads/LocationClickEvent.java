/*
 * Payload for event name find6 that carries one location string under key a.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class LocationClickEvent implements IPayload {
    @SerializedName("a")
    private String location;

    /**
     * A null location makes the payload serialize as an empty JSON object.
     */
    public LocationClickEvent(String location) {
        this.location = location;
    }

    @Override
    public String getEventName() {
        return "find6";
    }
}
