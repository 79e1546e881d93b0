/*
 * Email and push flags for one notification type, with an id that stays null until one comes from
 * the server.
 */
package com.jm.joinmamas.gdpr.model

data class SettingsNotification(
    val id: Int? = null,
    val type: NotificationType,
    val email: Boolean,
    val push: Boolean
) {
    constructor(type: NotificationType, email: Boolean, push: Boolean) : this(null, type, email, push)
}
