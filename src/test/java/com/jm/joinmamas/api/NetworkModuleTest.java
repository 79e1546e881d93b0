package com.jm.joinmamas.api;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertFalse;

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
        component().getProfileManager().fetchMyProfile().toBlocking().last();

        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            log.append(item.msg).append('\n');
        }

        assertFalse(log.toString(), log.toString().contains(token));
        assertFalse(log.toString(), log.toString().contains("first_name"));
    }
}
