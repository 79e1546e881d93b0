package com.jm.joinmamas.device;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the server's device list. id is the server's record id and stays null until the
 * server has stored the device; deviceId and registrationId are this install's ids, and the
 * manager edits them in place before a PUT.
 */
public class Device {

    @SerializedName("id")
    public Integer id;

    @SerializedName("registration_id")
    public String registrationId;

    @SerializedName("device_id")
    public String deviceId;

    public Device(Integer id, String registrationId, String deviceId) {
        this.id = id;
        this.registrationId = registrationId;
        this.deviceId = deviceId;
    }
}
