package com.jm.joinmamas.analytics;

/**
 * One sink for analytics events. JmMassAnalytics fans an event out to several of these.
 */
public interface JmAnalytics {
    void track(JmEvent event);
}
