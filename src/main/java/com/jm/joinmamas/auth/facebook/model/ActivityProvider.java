/*
 * Holds one Activity, which FacebookManager.login passes to the Facebook SDK to open its login
 * screen.
 */
package com.jm.joinmamas.auth.facebook.model;

import android.app.Activity;

public class ActivityProvider {

    private final Activity activity;

    public ActivityProvider(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
