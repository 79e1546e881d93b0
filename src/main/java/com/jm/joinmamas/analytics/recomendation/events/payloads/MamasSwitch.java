package com.jm.joinmamas.analytics.recomendation.events.payloads;

import unnamed.xm;

/**
 * Both fields go into the encoded payload. getEventName supplies the log line's name.
 */
public class MamasSwitch implements IPayload {
    @xm(a = "a")
    private String userId;
    @xm(a = "switch_to")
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
