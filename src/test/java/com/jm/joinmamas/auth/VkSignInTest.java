package com.jm.joinmamas.auth;

import static com.jm.joinmamas.auth.AuthScreens.component;
import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.auth.AuthScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
        ExitGuard.install();
    }

    @Before
    public void forgetTheVkSession() {
        VKTestAccount.reset();
    }

    @Test
    public void aNewVkUserIsKeptSignedInAndOfferedToCreateAProfile() {
        AuthActivity auth = openSignIn();

        signInWithVk(auth, "7001", "valja@example.org");

        assertEquals(View.VISIBLE, auth.findViewById(R.id.holder_create_profile).getVisibility());
        assertFalse(auth.isFinishing());
        // What the next start builds: its AuthManager finds the token, its ProfileManager the profile.
        AppComponent nextStart = DaggerAppComponent.builder()
                .appModule(new AppModule((JmApp) RuntimeEnvironment.getApplication())).build();
        assertTrue(nextStart.getAuthManager().isAuthorized());
        assertEquals("valja@example.org", nextStart.getProfileManager().getProfileSimple().getProfileInfo().getEmail());
    }

    @Test
    public void createProfileSendsTheNextStartToTheProfileScreen() {
        AuthActivity auth = openSignIn();
        signInWithVk(auth, "7002", "wanda@example.org");

        auth.findViewById(R.id.btn_intro_create_profile).performClick();

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(SettingHelper.isProfileSetupRequired(auth));
    }

    @Test
    public void aKnownVkUserLeavesTheSignInScreenAtOnce() {
        AuthScreens.signedUpEarlier("vk", "vk-token-7003", "xenia@example.org");

        AuthActivity auth = openSignIn();
        signInWithVk(auth, "7003", "xenia@example.org");

        assertTrue(auth.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertFalse(SettingHelper.isProfileSetupRequired(auth));
        assertTrue(component().getAuthManager().isAuthorized());
    }
}
