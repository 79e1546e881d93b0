/*
 * Value type for the three flags behind isToSAccepted, isPrivacyPolicyAccepted and
 * isAnalyticsEnabled; it is replaced by copy and compared by value.
 */
package com.jm.joinmamas.gdpr.model

data class SettingsGeneral(
    val tos: Boolean,
    val pp: Boolean,
    val analytics: Boolean
)
