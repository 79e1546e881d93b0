/*
 * Wrapper whose general section stays null when the key is absent.
 */
package com.jm.joinmamas.gdpr.api.entity

import com.google.gson.annotations.SerializedName

data class SettingsDto(

    @field:SerializedName("general")
    val general: SettingsGeneralDto? = null,
)
