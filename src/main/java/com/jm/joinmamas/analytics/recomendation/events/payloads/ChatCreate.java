/*
 * Payload for event name contact8 that holds the creator id and the companion id under creator_id
 * and companion_id.
 */
package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

public class ChatCreate implements IPayload {
    @SerializedName("creator_id")
    private String creatorId;
    @SerializedName("companion_id")
    private String companionId;

    public ChatCreate(String creatorId, String companionId) {
        this.creatorId = creatorId;
        this.companionId = companionId;
    }

    /**
     * Event copies this name when it is constructed.
     */
    @Override
    public String getEventName() {
        return "contact8";
    }
}
