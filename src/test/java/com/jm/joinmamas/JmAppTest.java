/*
 * Robolectric test of a cold start after an earlier signed-in run. The application class replays
 * that earlier run in onCreate before the real start: it signs in and writes an event to the log
 * file. The test then waits for the backend to list the device language "de" for that user and for
 * the log file to go away. It expects exactly one new upload containing the logged line.
 */
package com.jm.joinmamas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonPrimitive;
import com.jm.joinmamas.analytics.Analytics;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.auth.Auth;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.backend.BackendStandIn;

/** A cold start of the app for a mum who signed in on an earlier run. */
@RunWith(RobolectricTestRunner.class)
@Config(application = JmAppTest.SignedInEarlier.class, qualifiers = "de")
public class JmAppTest {

    /**
     * Ends in a newline; the test looks for this exact text in the upload.
     */
    private static final String LOGGED = "{\"name\":\"find7\"}\n";

    /**
     * These are static because the application object fills them in, not the test instance.
     */
    private static BackendStandIn backend;
    private static String mum;
    private static File log;
    private static int uploadsBefore;

    /** The earlier run: she signed in, and an event was logged that was never uploaded. */
    public static class SignedInEarlier extends TestJmApp {
        @Override
        public void onCreate() {
            backend = TestBackend.get();
            // Counted before analytics starts, so the assertion sees only uploads caused by this
            // start.
            uploadsBefore = backend.mlLogs().size();
            Analytics.initialize(this);
            AppComponent earlier = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
            mum = earlier.getAuthManager().login(new Auth("vk-token-earlier-run", "greta@example.org", 2), false)
                    .toBlocking().last().getUser().getId();
            log = earlier.getEventLogFileManager().getEventLogFile();
            try {
                Files.write(log.toPath(), LOGGED.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Called last, so the app starts with a signed-in user and a waiting log, as on a
            // later launch.
            super.onCreate();
        }
    }

    @Test
    public void theDeviceLanguageReachesHerProfileAndTheStaleLogIsUploaded() {
        Wait.until(() -> backend.user(mum).getAsJsonArray("languages").contains(new JsonPrimitive("de")));
        Wait.until(() -> !log.exists());
        // Exactly one new upload.
        assertEquals(uploadsBefore + 1, backend.mlLogs().size());
        assertTrue(new String(backend.mlLogs().get(uploadsBefore), StandardCharsets.UTF_8).contains(LOGGED));
    }
}
