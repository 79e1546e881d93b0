package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.component;
import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.auth.AuthScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.storage.ObscuredStorage;
import com.jm.joinmamas.testing.TestBackend;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKTestAccount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import rx.schedulers.Schedulers;

/** A3: a request answered 401 signs the user out and restarts the app at StartupActivity. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {

    private static ExitGuard exits;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        exits = ExitGuard.install();
    }

    @Test
    public void aRequestAnswered401SignsOutAndSchedulesTheRestart() {
        VKTestAccount.reset();
        signInWithVk(openSignIn(), "9301", "norina@example.org");
        // The server has forgotten the session, e.g. it expired.
        Context app = RuntimeEnvironment.getApplication();
        new TokenStorage(new ObscuredStorage(app, "acc")).setToken("expired-session");
        int exitsBefore = exits.refusedExits();

        component().getProfileManager().fetchMyProfile().subscribeOn(Schedulers.io()).subscribe(user -> { }, error -> { });

        waitUntil(() -> exits.refusedExits() > exitsBefore);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Intent restart = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals("com.jm.joinmamas.startup.StartupActivity", restart.getComponent().getClassName());
        assertFalse(component().getAuthManager().isAuthorized());
        assertFalse(VKSdk.isLoggedIn());
    }
}
