package com.jm.joinmamas.gdpr.api.entity

import unnamed.xm

/**
 * notifications defaults to null, so callers must handle null as well as an empty list.
 */
data class SettingsNotificationsResponse(

    @field:xm(a = "notifications")
    val notifications: List<SettingsNotificationResponse>? = null
)
