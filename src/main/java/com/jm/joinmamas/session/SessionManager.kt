/*
 * Contract for app visibility tracking: streams for background and foreground transitions, the
 * current top activity and a foreground check.
 */
package com.jm.joinmamas.session

import android.app.Activity
import com.jm.joinmamas.storage.storage.Manager
import com.jm.joinmamas.utils.Optional
import rx.Observable

interface SessionManager : Manager {


    fun getAppInBackgroundObservable(): Observable<Unit>
    fun getAppInForegroundObservable(): Observable<Optional<Activity>>
    fun getTopActivity(): Activity?
    fun isForeground(): Boolean
}
