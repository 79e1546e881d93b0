/*
 * Checks two analytics paths under Robolectric: the app start reaching both Google Analytics and
 * Firebase, and the event log file that EventLogFileManager fills and EventLogUploader sends to
 * the test backend and then deletes. One backend handle is shared by every test in the class, so
 * upload counts are taken relative to what it already held.
 */
package com.jm.joinmamas.analytics;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.payloads.Find;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;

import java.io.File;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndEventLogTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        // Keeps the backend handle so the tests can read the ML logs it has received.
        backend = TestBackend.get();
    }

    @Test
    public void theAppStartIsSentToBothAnalytics() {
        boolean screen = false;
        // A single hit whose "&cd" value is "Application" is enough; nothing is done before this
        // loop, so the hits come from starting the app.
        for (Map<String, String> hit : Tracker.sentHits) {
            screen |= "Application".equals(hit.get("&cd"));
        }
        assertTrue(screen);
        assertFalse(FirebaseAnalytics.loggedEvents.isEmpty());
        assertEquals("ga_event", FirebaseAnalytics.loggedEvents.get(0).first);
    }

    @Test
    public void recordedEventsAreUploadedOnceADayAndTheLogDeleted() {
        signIn("log", "log@example.org");
        EventLogFileManager log = component().getEventLogFileManager();
        File file = log.getEventLogFile();
        // Counted first because earlier uploads may already sit on the backend.
        int uploadsBefore = backend.mlLogs().size();

        log.record(new Event<>(new Find("mums", "Berlin")));
        // Recording is asynchronous, so the test waits until the event has reached the file on
        // disk.
        Wait.until(() -> file.exists() && file.length() > 0);

        // The first upload finds the log stale, sends it as one upload and deletes the file.
        component().getEventLogUploader().uploadIfStale();
        Wait.until(() -> !file.exists());
        assertEquals(uploadsBefore + 1, backend.mlLogs().size());
        assertTrue(new String(backend.mlLogs().get(uploadsBefore)).contains("\"name\""));

        // A second upload right after finds the log recent: nothing is sent and the file is kept.
        log.record(new Event<>(new Find("mums", "Berlin")));
        Wait.until(() -> file.exists() && file.length() > 0);
        component().getEventLogUploader().uploadIfStale();
        assertEquals(uploadsBefore + 1, backend.mlLogs().size());
        assertTrue(file.exists());
    }
}
