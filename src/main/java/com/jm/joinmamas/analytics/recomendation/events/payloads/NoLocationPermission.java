package com.jm.joinmamas.analytics.recomendation.events.payloads;

import unnamed.xm;

/**
 * Both ids are written into the encoded payload. getEventName gives the log line's name.
 */
public class NoLocationPermission implements IPayload {
    @xm(a = "a")
    private String deviceId;
    @xm(a = "b")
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
