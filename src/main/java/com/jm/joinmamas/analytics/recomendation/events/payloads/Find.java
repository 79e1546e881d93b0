/*
 * Payload for event name contact2 that holds a query under key a and a location under key b; Gson
 * leaves out either one when it is null.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class Find implements IPayload {
    @SerializedName("a")
    private String query;
    @SerializedName("b")
    private String location;

    public Find(String query, String location) {
        this.query = query;
        this.location = location;
    }

    @Override
    public String getEventName() {
        return "contact2";
    }
}
