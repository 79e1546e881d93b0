/*
 * Checks where StartupActivity sends the user on launch, depending on sign-in state and the stored
 * launch count. With nobody signed in, it starts sign-in for result and stays open until the
 * result arrives. A cancelled result closes it, while an OK result leads on to the mamas screen. A
 * signed-in user with an earlier launch goes straight to home.
 */
package com.jm.joinmamas.startup;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jm.joinmamas.testing.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The backend is set up once for the class, before any activity is built.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupRoutingTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    /**
     * Pops the next started intent and returns its class name, or null when nothing more was
     * started.
     */
    private static String startedScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void aNewInstallAsksToSignInAndACancelledSignInClosesTheApp() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();

        // Sign-in is started for result with request code 1000, and the startup screen must not
        // finish while it waits.
        ShadowActivity.IntentForResult signIn = shadowOf(startup).getNextStartedActivityForResult();
        assertEquals("com.jm.joinmamas.auth.main.AuthActivity", signIn.intent.getComponent().getClassName());
        assertEquals(1000, signIn.requestCode);
        assertFalse(startup.isFinishing());
        // Cleared so that the later null check sees only what the cancelled result causes, not the
        // sign-in start itself.
        shadowOf(startup).clearNextStartedActivities();

        shadowOf(startup).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertTrue(startup.isFinishing());
        assertNull(startedScreen(startup));
    }

    @Test
    public void afterSigningInTheFirstLaunchOpensTheMamasMap() {
        ActivityController<StartupActivity> controller = Robolectric.buildActivity(StartupActivity.class).setup();
        StartupActivity startup = controller.get();
        ShadowActivity.IntentForResult signIn = shadowOf(startup).getNextStartedActivityForResult();

        // The screen is paused, the sign-in happens, and the result is delivered before resume,
        // the way a result comes back while the caller sits behind another screen.
        controller.pause();
        signIn();
        shadowOf(startup).receiveResult(signIn.intent, Activity.RESULT_OK, null);
        controller.resume();

        assertEquals("com.jm.joinmamas.mamas.ui.view.MamasActivity", startedScreen(startup));
        // The first launch after sign-in must open MamasActivity with the mamas model on page 1,
        // and finish the startup screen.
        assertEquals(1, component().getMamasModel().getCurrentPage());
        assertTrue(startup.isFinishing());
    }

    @Test
    public void aRepeatLaunchOpensHome() {
        signIn();
        // One recorded launch together with a signed-in user makes this a repeat launch, which
        // routes to HomeActivity.
        component().getStorageService().incrementLaunchAppCount();

        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();

        assertEquals("com.jm.joinmamas.home.ui.view.HomeActivity", startedScreen(startup));
        assertTrue(startup.isFinishing());
    }
}
