/*
 * Sends each event to several backends in turn. The list is filled in the constructor, Google
 * Analytics first and Firebase second.
 */
package com.jm.joinmamas.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class JmMassAnalytics implements JmAnalytics {

    private List<JmAnalytics> delegates = new ArrayList<>();

    public JmMassAnalytics(Context context) {
        delegates.add(new JmGoogleAnalytics(context));
        delegates.add(new JmFirebaseAnalytics(context));
    }

    @Override
    public void track(JmEvent event) {
        // Delegates run in list order. An exception from one stops the backends after it from
        // receiving the event.
        for (JmAnalytics analytics : delegates) {
            analytics.track(event);
        }
    }

}
