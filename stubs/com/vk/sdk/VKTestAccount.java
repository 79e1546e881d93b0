// Stand-in for the VK Android SDK (com.vk.sdk), no part of the real SDK: the account the stand-in
// login signs in. A test or run sets it here, or makes the next login cancel or fail. By default
// it is a random user id with an email like user123@example.org.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

import java.util.Random;

public final class VKTestAccount {

    private static String userId;
    private static String email;
    private static String accessToken;
    private static int nextErrorCode;

    private VKTestAccount() {
    }

    public static synchronized void set(String userId, String email, String accessToken) {
        VKTestAccount.userId = userId;
        VKTestAccount.email = email;
        VKTestAccount.accessToken = accessToken;
    }

    /** The next login ends as if the user closed the VK page (VKError.VK_CANCELED). */
    public static synchronized void cancelNextLogin() {
        nextErrorCode = VKError.VK_CANCELED;
    }

    /** The next login ends with an API error (VKError.VK_API_ERROR). */
    public static synchronized void failNextLogin() {
        nextErrorCode = VKError.VK_API_ERROR;
    }

    /** Forgets the account, a pending cancel or failure, and the signed-in session. */
    public static synchronized void reset() {
        userId = null;
        email = null;
        accessToken = null;
        nextErrorCode = 0;
        VKSdk.logout();
    }

    /** The error code the next login ends with (0: none); asking clears it. */
    static synchronized int takeNextErrorCode() {
        int code = nextErrorCode;
        nextErrorCode = 0;
        return code;
    }

    static synchronized VKAccessToken token(boolean withEmail) {
        if (userId == null) {
            int id = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            set(String.valueOf(id), "user" + id + "@example.org", "vk-token-" + id);
        }
        return new VKAccessToken(accessToken, userId, withEmail ? email : null);
    }
}
