/*
 * Checks two things of the network setup: a signed-in request writes neither the auth token nor a
 * profile field name into the log, and the Gson from BaseNetworkModule reads and writes dates as
 * UTC whatever the default time zone is.
 */
package com.jm.joinmamas.api;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;

import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The HTTP stack that every job's requests go through.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleTest {

    @Test
    public void aSignedInRequestLeavesNeitherTheTokenNorTheBodyInTheLog() {
        signIn();
        String token = component().getAuthManager().getToken();
        // Blocks until the profile request has finished, so everything it logs is in ShadowLog
        // before the scan.
        component().getProfileManager().fetchMyProfile().toBlocking().last();

        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.msg).append('\n');
        }

        // The whole log is the failure message, so a failing run shows what was written.
        assertFalse(log.toString(), log.toString().contains(token));
        assertFalse(log.toString(), log.toString().contains("first_name"));
    }

    @Test
    public void serverTimesAreUtcInAnyTimeZone() {
        TimeZone zone = TimeZone.getDefault();
        // A zone away from UTC: a parser that used the default zone would give a different
        // millisecond count and a different string.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Moscow"));
        try {
            Gson gson = new BaseNetworkModule().provideGson();
            Date tenUtc = gson.fromJson("\"2019-03-01T10:00:00.000Z\"", Date.class);

            assertEquals(1551434400000L, tenUtc.getTime());
            assertEquals("\"2019-03-01T10:00:00.000Z\"", gson.toJson(tenUtc));
        } finally {
            // Restores the default zone so later tests in the same JVM see the one they started
            // with.
            TimeZone.setDefault(zone);
        }
    }
}
