/*
 * Persisted GDPR state in which every property setter calls save(), so each assignment is stored
 * immediately. equals and hashCode cover only settingsGeneral and settingsNotifications, and that
 * hash is what GdprManager compares with latestSyncHashcode to detect unsynced changes.
 */
package com.jm.joinmamas.gdpr.model

import com.jm.joinmamas.storage.storage.BaseModel
import java.io.Serializable

class GdprModel : BaseModel(), Serializable {
    var shouldShowOptionalItemsToAccept: Boolean = true
        set(value) {
            field = value
            save()
        }
    var latestSyncHashcode: Int? = null
        set(value) {
            field = value
            save()
        }
    var settingsGeneral: SettingsGeneral = SettingsGeneral(
        false,
        false,
        false
    )
        set(value) {
            field = value
            save()
        }
    var settingsNotifications: List<SettingsNotification> = ArrayList()
        set(value) {
            field = value
            save()
        }

    fun updateSettingsNotification(notification: SettingsNotification) {
        // Edits the current list in place and keeps the old id. Because list hashCode depends on
        // order, moving a replaced item to the end changes the hash even when the flags are equal.
        val notifications = settingsNotifications as MutableList<SettingsNotification>
        notifications.firstOrNull {
            it.type == notification.type
        }?.also {
            notifications.remove(it)
            notifications.add(notification.copy(id = it.id))
        } ?: notifications.add(notification)
        // An in-place edit bypasses the property setter, so it must save explicitly.
        save()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GdprModel

        if (settingsGeneral != other.settingsGeneral) return false
        if (settingsNotifications != other.settingsNotifications) return false

        return true
    }

    override fun hashCode(): Int {
        var result = settingsGeneral.hashCode()
        result = 31 * result + settingsNotifications.hashCode()
        return result
    }

    /**
     * Each reset goes through a setter, so the model is saved after every step.
     */
    fun clean() {
        shouldShowOptionalItemsToAccept = true
        latestSyncHashcode = 0
        settingsGeneral = SettingsGeneral(
            false,
            false,
            false
        )
        settingsNotifications = ArrayList()
    }
}
