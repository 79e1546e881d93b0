/*
 * Tracks whether the app is visible by registering for every activity lifecycle callback of the
 * application and counting started activities. The count rising from zero emits the top activity
 * on the foreground subject. The count falling back to zero emits on the background subject, with
 * that decrement posted to a handler. A weak reference to the latest created, started or resumed
 * activity backs getTopActivity. Both streams are PublishSubjects, so a subscriber sees only
 * transitions that happen after it subscribes.
 */
package com.jm.joinmamas.session

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jm.joinmamas.session.model.SessionModel
import com.jm.joinmamas.storage.storage.BaseModelManager
import com.jm.joinmamas.storage.storage.StorageService
import com.jm.joinmamas.utils.Optional
import com.jm.joinmamas.utils.of
import rx.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import rx.Observable

class SessionManagerImpl(application: Application,
                         storageService: StorageService) : BaseModelManager<SessionModel>(application, storageService, SessionModel::class.java), SessionManager {
    companion object {
        /**
         * Bound to the looper of the thread that first touches the companion; the !! throws if
         * that thread has no looper.
         */
        private val handler = Handler(Looper.myLooper()!!)
        private val inactivityTimeoutMillis = TimeUnit.MINUTES.toMillis(5)
    }

    /**
     * Weak, so a stopped activity can be collected; cleared on stop or save-state when that
     * activity is the current top.
     */
    private var topActivityRef: WeakReference<Activity>? = null

    /**
     * Activities of exactly this class are skipped by the create, start, stop and save-state
     * callbacks.
     */
    private var excludedActivityClass: Class<out Activity>? = null
    /**
     * Started activities not yet counted as stopped, e.g. A starts (1), B starts (2), A stops (1):
     * no background event fires while switching screens.
     */
    private var foregroundCount = 0

    private val tickSubject = PublishSubject.create<Long>()

    private val appInForegroundSubject = PublishSubject.create<Optional<Activity>>()
    private val appInBackgroundSubject = PublishSubject.create<Unit>()

    private fun emitAppInForegroundNow() {
        // onActivityStarted assigns the reference just before calling this, so the !! holds on
        // that path.
        appInForegroundSubject.onNext(of(topActivityRef!!.get()))
    }

    private fun isExcludedActivity(activity: Activity): Boolean {
        return activity::class.java == excludedActivityClass
    }

    private fun emitAppInBackgroundNow() {
        appInBackgroundSubject.onNext(Unit)
    }

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (isExcludedActivity(activity)) {
                    return
                }
                topActivityRef = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                if (isExcludedActivity(activity)) {
                    return
                }
                topActivityRef = WeakReference(activity)
                // Post-increment: only the 0 to 1 step emits foreground, and later starts just add
                // to the count.
                if (foregroundCount++ == 0) {
                    emitAppInForegroundNow()
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Unlike the other callbacks, this one has no exclusion check, so an excluded
                // activity can still become the top.
                topActivityRef = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {
                if (isExcludedActivity(activity)) {
                    return
                }
                if (activity === getTopActivity()) {
                    topActivityRef = null
                }
                // The decrement runs later on the handler's looper instead of inside the callback,
                // so a start callback that runs before it keeps the count above zero and no
                // background event fires.
                handler.post(object : Runnable {
                    override fun run() {
                        if (--foregroundCount == 0) {
                            emitAppInBackgroundNow()
                        }
                    }
                })
            }

            // Saving state also drops the top reference, so getTopActivity returns null once the
            // current activity is saving its state.
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                if (isExcludedActivity(activity)) {
                    return
                }
                if (activity === getTopActivity()) {
                    topActivityRef = null
                }
            }

            override fun onActivityDestroyed(activity: Activity) {

            }
        })
    }

    override fun isForeground(): Boolean {
        // True from the first counted start until the posted decrement brings the count to zero.
        return foregroundCount > 0
    }

    override fun getAppInForegroundObservable(): Observable<Optional<Activity>> = appInForegroundSubject

    override fun getAppInBackgroundObservable(): Observable<Unit> = appInBackgroundSubject

    override fun getTopActivity() = topActivityRef?.get()
}
