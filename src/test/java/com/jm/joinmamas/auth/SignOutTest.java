/*
 * Signs in with VK or Facebook, then taps the LogoutControl button hosted on a bare
 * FragmentActivity and waits until the auth manager reports signed out. The VK test also checks
 * that the profile and ToS consent are gone and that the next start opens the sign-in screen. The
 * Facebook test checks that its access token is cleared.
 */
package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.nextStartOpens;
import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signInWithFacebook;
import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.facebook.AccessToken;
import com.facebook.FacebookTestAccount;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.auth.logout.LogoutControl;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKTestAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing out with the LogoutControl button: the network's own logout, then the app forgets the user. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        // Installed once for the class, so a restart refused during sign-out does not end the JVM.
        ExitGuard.install();
    }

    @Before
    public void forgetTheSessions() {
        VKTestAccount.reset();
        // Both networks are reset so that neither session carries over from an earlier test.
        FacebookTestAccount.reset();
    }

    @After
    public void letTheRequestsCutOffBySigningOutEnd() {
        // Signing out cuts off requests still in flight; their 401 retries are waited out before
        // the next test starts.
        ExitGuard.install().settle();
    }

    @Test
    public void signingOutAVkUserEndsTheVkSessionAndForgetsTokenProfileAndConsent() {
        // Consent is set first, so that its clearing by sign-out can be seen.
        component().getGdprManager().setToSAccepted(true);
        signInWithVk(openSignIn(), "auth9201", "lena.auth@example.org");
        assertTrue(VKSdk.isLoggedIn());

        tapLogout();

        assertFalse(VKSdk.isLoggedIn());
        assertTrue(component().getProfileManager().getProfileSimple().isEmpty());
        assertFalse(component().getGdprManager().isToSAccepted());
        assertEquals(AuthActivity.class.getName(), nextStartOpens());
    }

    @Test
    public void signingOutAFacebookUserEndsTheFacebookSession() {
        signInWithFacebook(openSignIn(), "auth9202", "mila.auth@example.org");
        assertNotNull(AccessToken.getCurrentAccessToken());

        tapLogout();

        assertNull(AccessToken.getCurrentAccessToken());
    }

    private static void tapLogout() {
        // LogoutControl is a view, so any FragmentActivity can host it for the tap.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LogoutControl logout = new LogoutControl(screen);
        screen.setContentView(logout);
        logout.findViewById(R.id.logout_button).performClick();
        // Sign-out runs asynchronously; this polls the auth manager for up to 20 seconds.
        Wait.until(20_000, () -> !component().getAuthManager().isAuthorized());
    }
}
