// Stand-in for the VK Android SDK (com.vk.sdk): signs in the test account of VKTestAccount through
// the stand-in VKServiceActivity instead of VK's servers, and keeps the session in memory.
package com.vk.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.vk.sdk.api.VKError;

public class VKSdk {

    private static VKSdk instance;
    private static VKAccessToken session;

    private VKSdk() {
    }

    public static synchronized VKSdk initialize(Context applicationContext) {
        if (instance == null) {
            instance = new VKSdk();
        }
        return instance;
    }

    public static void login(Activity activity, String... scope) {
        VKServiceActivity.startLoginActivity(activity, scope);
    }

    /** False for request codes other than the login's; any result but RESULT_OK is a cancel. */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> vkCallback) {
        if (requestCode != VKServiceActivity.AUTHORIZATION_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            VKAccessToken token = new VKAccessToken(data.getStringExtra(VKServiceActivity.EXTRA_ACCESS_TOKEN),
                    data.getStringExtra(VKServiceActivity.EXTRA_USER_ID),
                    data.getStringExtra(VKServiceActivity.EXTRA_EMAIL));
            synchronized (VKSdk.class) {
                session = token;
            }
            vkCallback.onResult(token);
        } else {
            vkCallback.onError(new VKError(VKError.VK_CANCELED));
        }
        return true;
    }

    /** True while a session is held; the stand-in keeps it in memory only. */
    public static synchronized boolean wakeUpSession(Context context) {
        if (instance == null) {
            initialize(context);
        }
        return session != null;
    }

    public static synchronized void logout() {
        session = null;
    }

    public static synchronized boolean isLoggedIn() {
        return session != null;
    }
}
