// Stand-in for the Facebook SDK (com.facebook): only remembers that it was initialised; there is
// no app id, no server and nothing to set up.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static Context applicationContext;

    private FacebookSdk() {
    }

    public static synchronized void sdkInitialize(Context applicationContext) {
        FacebookSdk.applicationContext = applicationContext.getApplicationContext();
    }

    public static synchronized boolean isInitialized() {
        return applicationContext != null;
    }
}
