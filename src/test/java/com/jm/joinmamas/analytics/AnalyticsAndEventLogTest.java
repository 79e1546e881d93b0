package com.jm.joinmamas.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.payloads.Find;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.auth.Auth;

import java.io.File;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsAndEventLogTest {

    private static BackendStandIn backend;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend = TestBackend.get();
    }

    @Test
    public void theAppStartIsSentToBothAnalytics() {
        boolean screen = false;
        for (Map<String, String> hit : Tracker.sentHits) {
            screen |= "Application".equals(hit.get("&cd"));
        }
        assertTrue(screen);
        assertFalse(FirebaseAnalytics.loggedEvents.isEmpty());
        assertEquals("ga_event", FirebaseAnalytics.loggedEvents.get(0).first);
    }

    @Test
    public void recordedEventsAreUploadedOnceADayAndTheLogDeleted() {
        AppComponent component = ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
        component.getAuthManager().login(new Auth("vk-token-log", "log@example.org", 2), false)
                .toBlocking().last();
        EventLogFileManager log = component.getEventLogFileManager();
        File file = log.getEventLogFile();
        int uploadsBefore = backend.mlLogs().size();

        log.record(new Event<>(new Find("mums", "Berlin")));
        Wait.until(() -> file.exists() && file.length() > 0);

        component.getEventLogUploader().uploadIfStale();
        Wait.until(() -> !file.exists());
        assertEquals(uploadsBefore + 1, backend.mlLogs().size());
        assertTrue(new String(backend.mlLogs().get(uploadsBefore)).contains("\"name\""));

        log.record(new Event<>(new Find("mums", "Berlin")));
        Wait.until(() -> file.exists() && file.length() > 0);
        component.getEventLogUploader().uploadIfStale();
        assertEquals(uploadsBefore + 1, backend.mlLogs().size());
        assertTrue(file.exists());
    }
}
