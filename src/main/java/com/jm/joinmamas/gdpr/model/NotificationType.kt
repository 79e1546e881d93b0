/*
 * Notification kinds used as the key for matching and merging SettingsNotification entries.
 */
package com.jm.joinmamas.gdpr.model

enum class NotificationType {
    MARKETING, FUNCTIONAL
}
