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

    /**
     * Returns false for request codes other than the login's. A RESULT_OK without data (as a test
     * may send with receiveResult) signs in the test account.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, VKCallback<VKAccessToken> vkCallback) {
        if (requestCode != VKServiceActivity.AUTHORIZATION_REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            VKAccessToken token = data != null && data.hasExtra(VKServiceActivity.EXTRA_ACCESS_TOKEN)
                    ? new VKAccessToken(data.getStringExtra(VKServiceActivity.EXTRA_ACCESS_TOKEN),
                            data.getStringExtra(VKServiceActivity.EXTRA_USER_ID),
                            data.getStringExtra(VKServiceActivity.EXTRA_EMAIL))
                    : VKTestAccount.token(true);
            synchronized (VKSdk.class) {
                session = token;
            }
            vkCallback.onResult(token);
        } else {
            int errorCode = data != null ? data.getIntExtra(VKServiceActivity.EXTRA_ERROR_CODE, VKError.VK_CANCELED) : VKError.VK_CANCELED;
            vkCallback.onError(new VKError(errorCode));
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
