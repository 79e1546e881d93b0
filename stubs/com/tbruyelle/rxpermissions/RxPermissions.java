// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions, RxJava 1): asks the platform for
// real. Granted permissions answer true at once; otherwise the activity's permission dialog is
// shown through a headless RxPermissionsFragment and the answer is read back with
// checkSelfPermission, so the platform (or Robolectric's grantPermissions/denyPermissions) decides.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import rx.Observable;
import rx.subjects.AsyncSubject;

public class RxPermissions {

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits once, on subscription or after the dialog is answered: true when every permission is
     * granted. Nothing is asked before subscription.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            if (Build.VERSION.SDK_INT < 23 || allGranted(activity, permissions)) {
                return Observable.just(true);
            }
            if (!(activity instanceof FragmentActivity)) {
                // No fragment host to receive the answer: report the current state.
                return Observable.just(false);
            }
            AsyncSubject<Boolean> answer = AsyncSubject.create();
            RxPermissionsFragment.ask((FragmentActivity) activity, permissions, answer);
            return answer;
        });
    }

    /** True when every permission not granted yet may show a rationale. */
    public Observable<Boolean> shouldShowRequestPermissionRationale(Activity activity, String... permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return Observable.just(false);
        }
        for (String permission : permissions) {
            if (!isGranted(activity, permission) && !activity.shouldShowRequestPermissionRationale(permission)) {
                return Observable.just(false);
            }
        }
        return Observable.just(true);
    }

    static boolean allGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (!isGranted(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
