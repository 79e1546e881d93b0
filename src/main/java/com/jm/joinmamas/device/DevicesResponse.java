/*
 * Response body whose JSON "devices" array Gson maps into a list of Device.
 */
package com.jm.joinmamas.device;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DevicesResponse {
    /**
     * Defaults to an empty list, which stays in place when Gson finds no "devices" key.
     */
    @SerializedName("devices")
    public List<Device> devices = new ArrayList<>();
}
