/*
 * Covers VK sign-in on the sign-in screen in three cases: a new user, a new user who goes on to
 * create a profile, and a user the backend already knows. Each test resets the VK test account,
 * opens the screen through StartupActivity and signs in with signInWithVk. Where the app goes next
 * is read by starting StartupActivity again with nextStartOpens.
 */
package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.nextStartOpens;
import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.AppModule;
import com.jm.joinmamas.DaggerAppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.utils.SettingHelper;
import com.vk.sdk.VKTestAccount;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VkSignInTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        // ExitGuard is installed once for the class, before any sign-in.
        ExitGuard.install();
    }

    @Before
    public void forgetTheVkSession() {
        // Clears the VK session so that each test signs in from scratch.
        VKTestAccount.reset();
    }

    @Test
    public void aNewVkUserIsKeptSignedInAndOfferedToCreateAProfile() {
        AuthActivity auth = openSignIn();

        signInWithVk(auth, "auth7001", "vera.auth@example.org");

        // A new user stays on the screen and is offered to create a profile.
        assertEquals(View.VISIBLE, auth.findViewById(R.id.holder_create_profile).getVisibility());
        assertFalse(auth.isFinishing());
        // What the next start builds: its AuthManager finds the token, its ProfileManager the profile.
        AppComponent nextStart = DaggerAppComponent.builder()
                .appModule(new AppModule((JmApp) RuntimeEnvironment.getApplication())).build();
        // A component built from scratch reads only stored state, so this shows the token was
        // persisted.
        assertTrue(nextStart.getAuthManager().isAuthorized());
        assertEquals("vera.auth@example.org", nextStart.getProfileManager().getProfileSimple().getProfileInfo().getEmail());
        // With a stored token and profile, the next start goes to MamasActivity.
        assertEquals("com.jm.joinmamas.mamas.ui.view.MamasActivity", nextStartOpens());
    }

    @Test
    public void createProfileSendsTheNextStartToTheProfileScreen() {
        AuthActivity auth = openSignIn();
        signInWithVk(auth, "auth7002", "wanda.auth@example.org");

        // Creating a profile finishes the screen with RESULT_OK.
        auth.findViewById(R.id.btn_intro_create_profile).performClick();
        // ButterKnife's click debouncing re-enables clicks app-wide in a posted task: let it run.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // The next start then sends the user to ProfileActivity.
        assertEquals("com.jm.joinmamas.user.profile.ui.view.ProfileActivity", nextStartOpens());
    }

    @Test
    public void aKnownVkUserLeavesTheSignInScreenAtOnce() {
        // The backend already has a user for this VK token, so the screen finishes straight after
        // sign-in.
        AuthScreens.signedUpEarlier("vk", "vk-token-auth7003", "xenia.auth@example.org");

        AuthActivity auth = openSignIn();
        signInWithVk(auth, "auth7003", "xenia.auth@example.org");

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        // A known user needs no profile setup.
        assertFalse(SettingHelper.isProfileSetupRequired(auth));
        assertTrue(component().getAuthManager().isAuthorized());
    }
}
