// Stand-in for Crashlytics (com.crashlytics.android.core): takes log lines and exceptions and keeps
// none of them; nothing is written to disk or sent anywhere.
package com.crashlytics.android.core;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {

    CrashlyticsCore() {
    }

    public void log(int priority, String tag, String msg) {
    }

    public void logException(Throwable throwable) {
    }

    public static class Builder {

        public Builder disabled(boolean isDisabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
