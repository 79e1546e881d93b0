package com.jm.joinmamas.gdpr.api.entity

import unnamed.xm

/**
 * When not given, id defaults to -1 and both flags to false; type may be null.
 */
data class SettingsNotificationResponse(

    @field:xm(a = "id")
    val id: Int = -1,

    @field:xm(a = "type")
    val type: String? = null,

    @field:xm(a = "email")
    val email: Boolean = false,

    @field:xm(a = "push")
    val push: Boolean = false,
)
