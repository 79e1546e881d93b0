package com.jm.joinmamas.firebase;

import com.jm.joinmamas.device.DeviceManager;

import javax.inject.Inject;

/**
 * Receives the push token Firebase hands to JmFirebaseInstanceIdService and passes it on to the
 * device manager, which updates this device's record on the server (or keeps the token until
 * sign-in).
 */
public class PushTokenManager {

    private final DeviceManager deviceManager;

    @Inject
    public PushTokenManager(DeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    public void updateToken(String token) {
        deviceManager.register(token);
    }
}
