package com.jm.joinmamas.gdpr.api.entity

import unnamed.xm

/**
 * All three flags are non-null with no defaults, so each must be supplied.
 */
data class SettingsGeneralDto(

    @field:xm(a = "tos")
    val tos: Boolean,

    @field:xm(a = "pp")
    val pp: Boolean,

    @field:xm(a = "analytics")
    val analytics: Boolean,
)
