/*
 * Payload for event name contact9 with a user id under key a and the switch target under
 * switch_to.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class MamasSwitch implements IPayload {
    @SerializedName("a")
    private String userId;
    @SerializedName("switch_to")
    private String switchTo;

    public MamasSwitch(String userId, String switchTo) {
        this.userId = userId;
        this.switchTo = switchTo;
    }

    @Override
    public String getEventName() {
        return "contact9";
    }
}
