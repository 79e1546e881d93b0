// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics): logged events stay in
// memory, in the static list loggedEvents (name, copy of the parameters), which a test can read.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FirebaseAnalytics {

    /** Stand-in only: every logged event, oldest first. */
    public static final List<Pair<String, Bundle>> loggedEvents = new CopyOnWriteArrayList<>();

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public final void logEvent(String name, Bundle params) {
        loggedEvents.add(Pair.create(name, params == null ? new Bundle() : new Bundle(params)));
    }
}
