package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

/**
 * Someone opened another user's full profile; source says from where ("list"). All three values go
 * into the Base64-encoded JSON payload.
 */
public class FullProfileView implements IPayload {
    @SerializedName("a")
    private String userId;
    @SerializedName("b")
    private String fromUserId;
    @SerializedName("c")
    private String source;

    public FullProfileView(String userId, String fromUserId, String source) {
        this.userId = userId;
        this.fromUserId = fromUserId;
        this.source = source;
    }

    @Override
    public String getEventName() {
        return "contact1";
    }
}
