/*
 * One notification setting as returned, with its id, type, email flag and push flag.
 */
package com.jm.joinmamas.gdpr.api.entity

import com.google.gson.annotations.SerializedName

data class SettingsNotificationResponse(

    @field:SerializedName("id")
    val id: Int = -1,

    @field:SerializedName("type")
    val type: String? = null,

    @field:SerializedName("email")
    val email: Boolean = false,

    @field:SerializedName("push")
    val push: Boolean = false,
)
