// Stand-in for Fabric (io.fabric.sdk.android): keeps the kits handed to with(..) so that they can
// be found again; nothing is started or sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class Fabric {

    private static Fabric singleton;

    private final Context application;
    private final List<Kit> kits;

    private Fabric(Context application, Kit... kits) {
        this.application = application;
        this.kits = Arrays.asList(kits);
    }

    /**
     * As in the real SDK the first call wins and later calls return it; a call from another
     * Application (a new test) starts over.
     */
    public static synchronized Fabric with(Context context, Kit... kits) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (singleton == null || singleton.application != application) {
            singleton = new Fabric(application, kits);
        }
        return singleton;
    }

    public static synchronized <T extends Kit> T getKit(Class<T> type) {
        if (singleton == null) {
            return null;
        }
        for (Kit kit : singleton.kits) {
            if (type.isInstance(kit)) {
                return type.cast(kit);
            }
        }
        return null;
    }
}
