/*
 * Writes each event's toString text to the Android log at info level under the tag "Analytics".
 */
package com.jm.joinmamas.analytics;

import android.util.Log;

public class JmLoggingAnalytics implements JmAnalytics {

    @Override
    public void track(JmEvent event) {
        Log.i("Analytics", event.toString());
    }

}
