package com.jm.joinmamas.gdpr.api.entity

import com.google.gson.annotations.SerializedName

/**
 * All three flags are non-null with no defaults, so each must be supplied.
 */
data class SettingsGeneralDto(

    @field:SerializedName(a = "tos")
    val tos: Boolean,

    @field:SerializedName(a = "pp")
    val pp: Boolean,

    @field:SerializedName(a = "analytics")
    val analytics: Boolean,
)
