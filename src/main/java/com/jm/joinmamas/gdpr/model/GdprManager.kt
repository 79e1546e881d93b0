/*
 * Keeps the user's consent flags and per-type notification settings in a persisted GdprModel and
 * keeps them in step with ProfileService. Whether anything needs sending is decided by comparing
 * the model's hashCode with latestSyncHashcode, which is stored only after a full upload or
 * download succeeds. The init block wipes the model whenever the user is, or becomes,
 * unauthorized. It also pushes local changes whenever the profile editor signals a change while
 * the user is authorized. Getters and setters read and replace model state directly, and each
 * replacement is saved by the model.
 */
package com.jm.joinmamas.gdpr.model

import android.content.Context
import android.util.Log
import com.jm.joinmamas.session.SessionManager
import com.jm.joinmamas.storage.storage.BaseModelManager
import com.jm.joinmamas.storage.storage.StorageService
import com.jm.joinmamas.user.auth.AuthManager
import com.jm.joinmamas.user.profile.api.ProfileService
import com.jm.joinmamas.user.profile.logic.ProfileEditor
import rx.Completable
import rx.Observable
import rx.functions.Action0
import rx.schedulers.Schedulers

class GdprManager(
    context: Context,
    storageService: StorageService,
    private val profileService: ProfileService,
    private val authManager: AuthManager,
    private val sessionManager: SessionManager,
    private val profileEditor: ProfileEditor
) :
    BaseModelManager<GdprModel>(context, storageService, GdprModel::class.java) {

    private val gdprCountryCodes = listOf(
        "AUT", "BEL", "HRV", "CYP", "CZE", "DNK", "EST", "FIN", "FRA", "DEU", "GRC", "HUN",
        "IRL", "ITA", "LVA", "LTU", "LUX", "MLT", "NLD", "POL", "PRT", "ROU", "SVK", "SVN",
        "ESP", "SWE", "GBR"
    )

    init {
        // startWith makes the current auth state count at construction, so an already logged-out
        // user is wiped at once, not only on a later status change.
        authManager.authStatusObservable
            .startWith(authManager.isAuthorized)
            .filter { !it }
            .doOnNext { model.clean() }
            .subscribe({}, {})

        // Only true change signals trigger an upload, and only while the user is authorized.
        profileEditor.globalChangeNotifier
            .filter { it && authManager.isAuthorized }
            .observeOn(Schedulers.io())
            .flatMap {
                // onErrorComplete stops a failed upload from terminating this subscription, so
                // later change signals still upload.
                uploadUpdates().onErrorComplete().toObservable<Any>()
            }
            .subscribe({}, {})
    }

    val isUserCountryFollowsGdpr: Boolean
        get() {
            return true
        }

    // When local notifications are missing or have no server ids yet, the server list is fetched
    // first and merged with the local email/push flags before uploading.
    fun uploadUpdates(): Completable =
        if (model.settingsNotifications.any { it.id == null } || model.settingsNotifications.isEmpty()) {
            // zip waits for both server lists and keeps only the notifications result; the model
            // is updated in the doOnNext side effects. Analytics is taken from the server, while
            // tos and pp stay local.
            Observable.zip(
                profileService.settingsNotifications
                    .doOnNext { freshSettings ->
                        val freshWithExistingEnabledFlags =
                            ArrayList<SettingsNotification>()
                        // Example: local MARKETING(id=null, email=true, push=false) and server
                        // MARKETING(id=5, email=false, push=true) give MARKETING(id=5, email=true,
                        // push=false). Types missing on the server are dropped.
                        freshSettings.forEach { item ->
                            val current =
                                model.settingsNotifications.firstOrNull { it.type == item.type }
                            if (current != null) {
                                freshWithExistingEnabledFlags.add(item.copy(email = current.email, push = current.push))
                            } else {
                                freshWithExistingEnabledFlags.add(item)
                            }
                        }
                        model.settingsNotifications = freshWithExistingEnabledFlags
                    },
                profileService.settingsGeneral
                    .doOnNext { freshSettings ->
                        isAnalyticsEnabled = freshSettings.analytics
                    },
                { notifications, _ -> notifications }
            )

                .flatMap {
                    // The upload starts only after zip emits, so it sees the merged list with
                    // server ids.
                    getSettingsToUpdateCompletable().toObservable<Any>()
                }.toCompletable()
        } else {
            getSettingsToUpdateCompletable()
        }.doOnError { Log.e("", it.message.toString()) }

    private fun getSettingsToUpdateCompletable(): Completable {
        val hashcodeFromLast = model.latestSyncHashcode
        // The hash covers only settingsGeneral and settingsNotifications, so dismissing optional
        // items does not count as a change to sync.
        val hashcodeAfter = model.hashCode()

        // A null hash means the model was never synced, so everything is sent.
        return if (hashcodeFromLast == null || hashcodeFromLast != hashcodeAfter) {

            // One general update plus one per notification, run together by merge. If any fails,
            // the merged Completable fails, the hash is not stored, and the next call resends all
            // of them.
            val completables = ArrayList<Completable>()

            val updateSettingsGeneralCompletable = profileService
                .updateSettingsGeneral(SettingsGeneral(isToSAccepted, isPrivacyPolicyAccepted, isAnalyticsEnabled))
            completables.add(updateSettingsGeneralCompletable)

            model.settingsNotifications.forEach {
                val updateSettingsNotificationCompletable = profileService
                    .updateSettingsNotification(it)
                completables.add(updateSettingsNotificationCompletable)
            }

            // The hash is recorded only after every update has completed.
            Completable.merge(completables).doOnCompleted(Action0 { model.latestSyncHashcode = model.hashCode() })
        } else Completable.complete()
    }

    // Pulls the server settings only when local changes are already synced; otherwise uploads them.
    fun loadSettings(): Completable {
        val hashcodeFromLast = model.latestSyncHashcode
        val hashcodeAfter = model.hashCode()

        // Both hashes are read when loadSettings is called, not when the result is subscribed.
        return Observable.just(hashcodeFromLast != null && hashcodeFromLast == hashcodeAfter)
            .flatMap { localChangesSynced ->
                if (localChangesSynced) {
                    // The hash is stored after both downloads complete, so freshly pulled server
                    // state counts as synced.
                    Observable.merge(
                        profileService.settingsGeneral
                            .doOnNext { response ->
                                isAnalyticsEnabled = response.analytics
                                // Server values overwrite the local flags.
                                isToSAccepted = response.tos
                                isPrivacyPolicyAccepted = response.pp
                            },
                        profileService.settingsNotifications
                            .doOnNext { response ->
                                model.settingsNotifications = response
                            }
                    )
                        .doOnCompleted(Action0 { model.latestSyncHashcode = model.hashCode() })
                } else uploadUpdates().toObservable<Any>()
            }.toCompletable().doOnError { Log.d("", it.message.toString()) }
    }

    /**
     * SettingsGeneral is immutable, so each setter replaces it with a copy; assigning it triggers
     * the model's save.
     */
    var isToSAccepted
        get() = model.settingsGeneral.tos
        set(value) {
            model.settingsGeneral = model.settingsGeneral.copy(tos = value)
        }
    var isPrivacyPolicyAccepted
        get() = model.settingsGeneral.pp
        set(value) {
            model.settingsGeneral = model.settingsGeneral.copy(pp = value)
        }
    var isAnalyticsEnabled
        get() = model.settingsGeneral.analytics
        set(value) {
            model.settingsGeneral = model.settingsGeneral.copy(analytics = value)
        }
    val notifications: List<SettingsNotification>
        get() = model.settingsNotifications

    fun findNotification(notificationType: NotificationType): SettingsNotification? =
        notifications.firstOrNull { it.type == notificationType }

    /**
     * Replaces the setting of the same type while keeping its stored server id.
     */
    fun updateNotification(notification: SettingsNotification) {
        model.updateSettingsNotification(notification)
    }

    fun dismissOptionalItems() {
        model.shouldShowOptionalItemsToAccept = false
    }
}
