package com.jm.joinmamas.analytics.recomendation.events.payloads;

import com.google.gson.annotations.SerializedName;

/**
 * A user's card was on screen for activeTime and then scrolled away. The ids and the time go into
 * the encoded payload.
 */
public class SkipUser implements IPayload {
    @SerializedName("a")
    private String userId;
    @SerializedName("b")
    private String fromUserId;
    @SerializedName("c")
    private float activeTime;

    public SkipUser(String userId, String fromUserId, float activeTime) {
        this.userId = userId;
        this.fromUserId = fromUserId;
        this.activeTime = activeTime;
    }

    @Override
    public String getEventName() {
        return "find8";
    }
}
