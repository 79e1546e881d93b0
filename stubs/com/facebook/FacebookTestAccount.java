// Stand-in for the Facebook SDK (com.facebook), no part of the real SDK: the account the stand-in
// login signs in. A test or run sets it here. By default it is a random user id with a token made
// from it, valid for 60 days from the login.
package com.facebook;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class FacebookTestAccount {

    private static final long VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(60);

    private static String userId;
    private static String token;

    private FacebookTestAccount() {
    }

    public static synchronized void set(String userId, String token) {
        FacebookTestAccount.userId = userId;
        FacebookTestAccount.token = token;
    }

    /** Forgets the account and the current access token. */
    public static synchronized void reset() {
        userId = null;
        token = null;
        AccessToken.setCurrentAccessToken(null);
    }

    /** A fresh token for the account, valid from now on. */
    public static synchronized AccessToken newAccessToken() {
        if (userId == null) {
            int id = 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            set(String.valueOf(id), "fb-token-" + id);
        }
        return new AccessToken(token, userId, new Date(System.currentTimeMillis() + VALIDITY_MILLIS));
    }
}
