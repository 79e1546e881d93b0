// Stand-in for Crashlytics (com.crashlytics.android.core): records log lines and exceptions in
// memory while it is enabled; nothing is written to disk or sent anywhere.
package com.crashlytics.android.core;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {

    private static final int MAX_RECORDS = 64;

    private final boolean disabled;
    private final List<String> lines = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public synchronized void log(int priority, String tag, String msg) {
        if (!disabled) {
            keep(lines, priority + " " + tag + ": " + msg);
        }
    }

    public synchronized void logException(Throwable throwable) {
        if (!disabled && throwable != null) {
            keep(exceptions, throwable);
        }
    }

    /** Stand-in only: the lines recorded so far, oldest first (for tests). */
    public synchronized List<String> getLoggedLines() {
        return new ArrayList<>(lines);
    }

    /** Stand-in only: the exceptions recorded so far, oldest first (for tests). */
    public synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(exceptions);
    }

    private static <T> void keep(List<T> records, T record) {
        if (records.size() == MAX_RECORDS) {
            records.remove(0);
        }
        records.add(record);
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean isDisabled) {
            this.disabled = isDisabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
