/*
 * Payload for event name contact10 with a user id under key a and a companion id under
 * companion_id; the file manager's Gson omits null fields.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class GetInTouch implements IPayload {
    @SerializedName("a")
    private String userId;
    @SerializedName("companion_id")
    private String companionId;

    public GetInTouch(String userId, String companionId) {
        this.userId = userId;
        this.companionId = companionId;
    }

    @Override
    public String getEventName() {
        return "contact10";
    }
}
