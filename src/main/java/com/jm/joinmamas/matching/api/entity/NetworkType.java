package com.jm.joinmamas.matching.api.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Each constant carries a short SerializedName name that differs from its own name.
 */
public enum NetworkType {
    @SerializedName("vk")
    VK,
    @SerializedName("fb")
    FB,
    @SerializedName("inst")
    INST
}
