/*
 * Holds one Activity so login code can reach it for starting the VK SDK flow.
 */
package com.jm.joinmamas.auth.vkontakte.model;

import android.app.Activity;

public class ActivityProvider {

    private Activity activity;

    public ActivityProvider(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
