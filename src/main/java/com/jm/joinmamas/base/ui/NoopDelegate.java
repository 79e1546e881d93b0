/*
 * Delegate that keeps an Activity field and exposes it only through getActivity.
 */
package com.jm.joinmamas.base.ui;

import android.app.Activity;

public class NoopDelegate implements Delegate {
    private Activity activity;


    public Activity getActivity() {
        return activity;
    }
}
