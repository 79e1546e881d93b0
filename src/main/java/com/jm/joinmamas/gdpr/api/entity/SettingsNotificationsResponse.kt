/*
 * Response wrapper whose notifications list is null, not empty, when the key is missing.
 */
package com.jm.joinmamas.gdpr.api.entity

import com.google.gson.annotations.SerializedName

data class SettingsNotificationsResponse(

    @field:SerializedName("notifications")
    val notifications: List<SettingsNotificationResponse>? = null
)
