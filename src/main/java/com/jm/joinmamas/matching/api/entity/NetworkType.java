package com.jm.joinmamas.matching.api.entity;

import unnamed.JsonKey;

/**
 * Each constant carries a short JsonKey name that differs from its own name.
 */
public enum NetworkType {
    @JsonKey(name = "vk")
    VK,
    @JsonKey(name = "fb")
    FB,
    @JsonKey(name = "inst")
    INST
}
