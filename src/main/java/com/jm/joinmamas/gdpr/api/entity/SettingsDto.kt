package com.jm.joinmamas.gdpr.api.entity

import unnamed.xm

/**
 * general defaults to null, so readers must expect it to be absent.
 */
data class SettingsDto(

    @field:xm(a = "general")
    val general: SettingsGeneralDto? = null,
)
