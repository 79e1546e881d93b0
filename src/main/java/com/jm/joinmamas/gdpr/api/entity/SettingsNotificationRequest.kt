package com.jm.joinmamas.gdpr.api.entity

import unnamed.xm

/**
 * Both flags default to null, so either can be left unset when constructing.
 */
data class SettingsNotificationRequest(
    @field:xm(a = "email")
    val email: Boolean? = null,
    @field:xm(a = "push")
    val push: Boolean? = null,
)
