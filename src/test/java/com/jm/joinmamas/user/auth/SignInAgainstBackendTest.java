package com.jm.joinmamas.user.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.api.entity.AuthResponse;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.vk.sdk.VKTestAccount;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.adapter.rxjava.HttpException;

@RunWith(RobolectricTestRunner.class)
public class SignInAgainstBackendTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    private static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void aVkSignInKeepsTheTokenAndTheProfileReadsBack() {
        VKTestAccount.set("4711", "anna@example.org", "vk-token-4711");
        AuthManager auth = component().getAuthManager();
        assertFalse(auth.isAuthorized());

        AuthResponse response = auth.login(new Auth("vk-token-4711", "anna@example.org", 2), false)
                .toBlocking().first();

        assertTrue(response.getNewUser());
        assertTrue(auth.isAuthorized());
        User profile = component().getProfileManager().fetchMyProfile().toBlocking().first();
        assertEquals("anna@example.org", profile.getEmail());
    }

    @Test
    public void anEmptyEmailIsRefused() {
        try {
            component().getAuthManager().login(new Auth("vk-token-9", "", 2), false).toBlocking().first();
        } catch (RuntimeException e) {
            assertTrue(e instanceof HttpException || e.getCause() instanceof HttpException);
            assertEquals(400, ((HttpException) (e instanceof HttpException ? e : e.getCause())).code());
            assertFalse(component().getAuthManager().isAuthorized());
            return;
        }
        throw new AssertionError("an empty email signed in");
    }
}
