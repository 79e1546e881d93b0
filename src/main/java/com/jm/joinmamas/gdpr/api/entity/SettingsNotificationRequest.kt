/*
 * Request body with optional email and push flags; Gson skips nulls by default, so an unset flag
 * is left out.
 */
package com.jm.joinmamas.gdpr.api.entity

import com.google.gson.annotations.SerializedName

data class SettingsNotificationRequest(
    @field:SerializedName("email")
    val email: Boolean? = null,
    @field:SerializedName("push")
    val push: Boolean? = null,
)
