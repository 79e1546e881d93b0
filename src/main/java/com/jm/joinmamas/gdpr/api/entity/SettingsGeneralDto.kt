/*
 * Holds three consent flags, and with no constructor defaults Gson leaves any missing flag false.
 */
package com.jm.joinmamas.gdpr.api.entity

import com.google.gson.annotations.SerializedName

data class SettingsGeneralDto(

    @field:SerializedName("tos")
    val tos: Boolean,

    @field:SerializedName("pp")
    val pp: Boolean,

    @field:SerializedName("analytics")
    val analytics: Boolean,
)
