/*
 * Signs in with VK, replaces the stored token with one the backend does not know, and fires a
 * profile fetch on an io thread. It then waits for two effects of the 401: a restart alarm for
 * StartupActivity and an exit refused by ExitGuard. Finally it checks the error the caller got,
 * the VK session, and where the restarted app goes.
 */
package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.jm.joinmamas.api.TokenStorage;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.startup.StartupActivity;
import com.jm.joinmamas.storage.ObscuredStorage;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKTestAccount;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import rx.schedulers.Schedulers;

/** A request answered 401 signs the user out and restarts the app at StartupActivity. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiredTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        ExitGuard.install();
    }

    @Test
    public void aRequestAnswered401SignsOutAndSchedulesTheRestart() {
        VKTestAccount.reset();
        signInWithVk(openSignIn(), "auth9301", "nora.auth@example.org");
        // The server has forgotten the session, e.g. it expired.
        Context app = RuntimeEnvironment.getApplication();
        // Writes through the same "acc" storage the sign-in filled, so the next request carries
        // this token.
        new TokenStorage(new ObscuredStorage(app, "acc")).setToken("expired-session");
        ExitGuard exits = ExitGuard.install();
        // Refusals from earlier tests are counted too, so the wait below looks only for an
        // increase.
        int exitsBefore = exits.refusedExits();

        // A one-slot array lets the lambda hand the error back to the test thread.
        Throwable[] failure = new Throwable[1];
        // On an io thread the request runs while the test thread polls.
        component().getProfileManager().fetchMyProfile().subscribeOn(Schedulers.io()).subscribe(user -> { }, error -> failure[0] = error);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Wait.until(20_000, () -> alarms.peekNextScheduledAlarm() != null && exits.refusedExits() > exitsBefore);
        // The 401 itself reaches the caller: the request is not sent again.
        assertEquals("NO_AUTH", RetrofitErrorMapper.get().map(Wait.until(20_000, () -> failure[0])));
        // The alarm's PendingIntent is read back for the intent it would start.
        Intent restart = shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(StartupActivity.class.getName(), restart.getComponent().getClassName());
        assertFalse(VKSdk.isLoggedIn());
        // Started with that intent and now signed out, StartupActivity opens the sign-in screen.
        StartupActivity restarted = Robolectric.buildActivity(StartupActivity.class, restart).setup().get();
        assertEquals(AuthActivity.class.getName(), shadowOf(restarted).getNextStartedActivity().getComponent().getClassName());
    }

    @After
    public void letTheRetriedRequestsEnd() {
        // Waits out OkHttp's retries of the 401, which would otherwise sign out whoever the next
        // test signs in.
        ExitGuard.install().settle();
    }
}
