package com.jm.joinmamas.auth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;

import com.facebook.FacebookTestAccount;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.main.AuthActivity;
import com.jm.joinmamas.startup.StartupActivity;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.vk.sdk.VKTestAccount;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What the auth tests share: signing in on the sign-in screen, and a sign-up made earlier. */
public final class AuthScreens {

    private AuthScreens() {
    }

    /** The app starts signed out: StartupActivity opens the sign-in screen, here it is. */
    public static AuthActivity openSignIn() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent signIn = shadowOf(startup).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(AuthActivity.class, signIn).setup().get();
    }

    /** The screen StartupActivity opens when the app starts now. */
    public static String nextStartOpens() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        Intent next = shadowOf(startup).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Taps the VK button on the sign-in screen with the given VK account and waits until the
     * screen is done: it finished (a known user) or offers to create a profile (a new user).
     */
    public static void signInWithVk(AuthActivity auth, String vkUserId, String email) {
        VKTestAccount.set(vkUserId, email, "vk-token-" + vkUserId);
        auth.findViewById(R.id.vk_btn).performClick();
        answerStartedForResult(auth);
        View createProfile = auth.findViewById(R.id.holder_create_profile);
        Wait.until(20_000, () -> auth.isFinishing() || createProfile.getVisibility() == View.VISIBLE);
    }

    /**
     * Taps the Facebook button with the given Facebook account, gives the email the sign-in asks
     * for (Facebook hands out none) and waits until the screen is done.
     */
    public static void signInWithFacebook(AuthActivity auth, String facebookUserId, String email) {
        FacebookTestAccount.set(facebookUserId, "fb-token-" + facebookUserId);
        auth.findViewById(R.id.fb_btn).performClick();
        answerStartedForResult(auth);
        Wait.until(20_000, () -> auth.getSupportFragmentManager().findFragmentByTag("mail") != null);
        View dialog = ((DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("mail")).getView();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(email);
        dialog.findViewById(R.id.dialog_ok).performClick();
        View createProfile = auth.findViewById(R.id.holder_create_profile);
        Wait.until(20_000, () -> auth.isFinishing() || createProfile.getVisibility() == View.VISIBLE);
    }

    /** A user who signed up with this network account earlier, e.g. on another phone. */
    public static void signedUpEarlier(String network, String socialToken, String email) {
        try {
            HttpURLConnection post = (HttpURLConnection) new URL(TestBackend.get().url() + network).openConnection();
            post.setRequestMethod("POST");
            post.setDoOutput(true);
            post.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = post.getOutputStream()) {
                out.write(("{\"email\":\"" + email + "\",\"token\":\"" + socialToken + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            if (post.getResponseCode() != 200) {
                throw new AssertionError("sign-up answered " + post.getResponseCode());
            }
            post.disconnect();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the activity the caller started for result (the VK or Facebook sign-in page) and hands
     * its result back to the caller, as Android would.
     */
    public static void answerStartedForResult(Activity caller) {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        Activity page = Robolectric.buildActivity(classOf(started.intent), started.intent).create().get();
        shadowOf(caller).receiveResult(started.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
