/*
 * Sends each event to Firebase Analytics.
 */
package com.jm.joinmamas.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class JmFirebaseAnalytics implements JmAnalytics {

    private FirebaseAnalytics firebaseAnalytics;

    public JmFirebaseAnalytics(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public void track(JmEvent event) {
        // Every event is logged under the single name "ga_event", and its fields travel only in
        // the bundle.
        firebaseAnalytics.logEvent("ga_event", event.toBundle());
    }

}
