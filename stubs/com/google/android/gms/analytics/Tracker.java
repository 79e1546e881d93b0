// Stand-in for Google Analytics (com.google.android.gms:play-services-analytics): each sent hit (its
// builder's fields plus the tracker's screen name "&cd") is kept in the static list sentHits,
// which a test can read and clear.
package com.google.android.gms.analytics;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Tracker {

    /** Stand-in only: every hit sent by any tracker, oldest first. */
    public static final List<Map<String, String>> sentHits = new CopyOnWriteArrayList<>();

    private final Map<String, String> fields = new HashMap<>();

    Tracker() {
    }

    public synchronized void setScreenName(String screenName) {
        if (screenName == null) {
            fields.remove("&cd");
        } else {
            fields.put("&cd", screenName);
        }
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        sentHits.add(Collections.unmodifiableMap(hit));
    }
}
