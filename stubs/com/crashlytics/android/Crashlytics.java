// Stand-in for Crashlytics (com.crashlytics.android): the kit handed to Fabric.with; its static
// log calls go to the CrashlyticsCore it was built with, which keeps none of them.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {

    public final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void log(int priority, String tag, String msg) {
        // Unlike the real Crashlytics, which also writes the line to logcat, the message reaches
        // only the stub core, which drops it.
        getInstanceOrThrow().core.log(priority, tag, msg);
    }

    public static void logException(Throwable throwable) {
        getInstanceOrThrow().core.logException(throwable);
    }

    private static Crashlytics getInstanceOrThrow() {
        Crashlytics instance = Fabric.getKit(Crashlytics.class);
        if (instance == null) {
            throw new IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics.getInstance()");
        }
        return instance;
    }

    public static class Builder {
        private CrashlyticsCore core;

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core != null ? core : new CrashlyticsCore.Builder().build());
        }
    }
}
