package com.jm.joinmamas.device;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonName;

public class DevicesResponse {
    /**
     * Read from the JSON key "devices". The field starts as an empty list rather than null.
     */
    @JsonName(value = "devices")
    public List<Device> devices = new ArrayList<>();
}
