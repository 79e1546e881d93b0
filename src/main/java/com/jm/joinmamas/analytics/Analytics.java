/*
 * Keeps one process-wide JmAnalytics in a static field. initialize replaces it with a new
 * JmMassAnalytics, and get returns null until initialize has been called.
 */
package com.jm.joinmamas.analytics;

import android.content.Context;

public class Analytics {

    private static JmAnalytics instance;

    public static void initialize(Context context) {
        instance = new JmMassAnalytics(context);
    }

    public static JmAnalytics get() {
        return instance;
    }

}
