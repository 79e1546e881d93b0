/*
 * Holds the device's registration id, device id and latest device list as public fields. Each
 * setter, and clean(), calls the inherited save() after changing state, so every change through
 * these methods is followed by a save.
 */
package com.jm.joinmamas.device;

import com.jm.joinmamas.storage.storage.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class DeviceModel extends BaseModel {

    /**
     * Starts as null and goes back to null in clean().
     */
    public String registrationId = null;
    public String deviceId = null;

    public List<Device> latestDevices = new ArrayList<>();

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
        save();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        save();
    }

    /**
     * Stores the given list reference as is. A null argument is stored as null, unlike clean(),
     * which installs an empty list. Later changes made directly to that list are not followed by
     * save().
     */
    public void setLatestDevices(List<Device> devices) {
        this.latestDevices = devices;
        save();
    }

    /**
     * Puts every field back to its initial value and then saves once, not once per field.
     */
    public void clean() {
        registrationId = null;
        deviceId = null;
        latestDevices = new ArrayList<>();

        save();
    }
}
