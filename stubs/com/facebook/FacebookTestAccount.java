// Stand-in for the Facebook SDK (com.facebook), no part of the real SDK: the account the stand-in
// login signs in. A test or run sets it here, or makes the next login cancel or fail. By default
// it is a random user id with a token made from it, valid for 60 days from the login.
package com.facebook;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public final class FacebookTestAccount {

    static final int OUTCOME_SUCCESS = 0;
    static final int OUTCOME_CANCEL = 1;
    static final int OUTCOME_ERROR = 2;

    private static final long VALIDITY_MILLIS = TimeUnit.DAYS.toMillis(60);

    private static String userId;
    private static String token;
    private static int nextOutcome = OUTCOME_SUCCESS;

    private FacebookTestAccount() {
    }

    public static synchronized void set(String userId, String token) {
        FacebookTestAccount.userId = userId;
        FacebookTestAccount.token = token;
    }

    /** The next login ends as if the user backed out of the Facebook dialog (onCancel). */
    public static synchronized void cancelNextLogin() {
        nextOutcome = OUTCOME_CANCEL;
    }

    /** The next login ends with a FacebookException (onError). */
    public static synchronized void failNextLogin() {
        nextOutcome = OUTCOME_ERROR;
    }

    /** Forgets the account, a pending cancel or failure, and the current access token. */
    public static synchronized void reset() {
        userId = null;
        token = null;
        nextOutcome = OUTCOME_SUCCESS;
        AccessToken.setCurrentAccessToken(null);
    }

    /** How the next login ends; asking clears it. */
    static synchronized int takeNextOutcome() {
        int outcome = nextOutcome;
        nextOutcome = OUTCOME_SUCCESS;
        return outcome;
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
