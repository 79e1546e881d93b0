// Stand-in for the VK Android SDK (com.vk.sdk), no part of the real SDK: the account the stand-in
// login signs in. A test or run sets it here. By default it is a random user id with an email like
// user123@example.org.
package com.vk.sdk;

import java.util.Random;

public final class VKTestAccount {

    private static String userId;
    private static String email;
    private static String accessToken;

    private VKTestAccount() {
    }

    public static synchronized void set(String userId, String email, String accessToken) {
        VKTestAccount.userId = userId;
        VKTestAccount.email = email;
        VKTestAccount.accessToken = accessToken;
    }

    /** Forgets the account and the signed-in session. */
    public static synchronized void reset() {
        userId = null;
        email = null;
        accessToken = null;
        VKSdk.logout();
    }

    static synchronized VKAccessToken token(boolean withEmail) {
        if (userId == null) {
            int id = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            set(String.valueOf(id), "user" + id + "@example.org", "vk-token-" + id);
        }
        return new VKAccessToken(accessToken, userId, withEmail ? email : null);
    }
}
