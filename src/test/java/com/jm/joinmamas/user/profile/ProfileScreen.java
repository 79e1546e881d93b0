package com.jm.joinmamas.user.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.jm.joinmamas.user.auth.api.entity.AuthResponse;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;
import com.vk.sdk.VKTestAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.DatePickerFragment;

import java.util.concurrent.Callable;

/**
 * What the profile tests share: a VK sign-in against the backend stand-in, and waiting for the
 * app's io work while the paused main looper runs.
 */
final class ProfileScreen {

    private ProfileScreen() {
    }

    static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * Signs in a new VK user and returns its id on the backend.
     */
    static String signIn(String vkId, String email) {
        TestBackend.get();
        String token = "vk-token-" + vkId;
        VKTestAccount.set(vkId, email, token);
        AuthResponse response = component().getAuthManager().login(new Auth(token, email, 2), false)
                .toBlocking().first();
        return String.valueOf(response.getUser().getId());
    }

    /**
     * Runs the main looper until the condition holds, for at most 10 seconds.
     */
    static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10_000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the profile tab and waits until the profile is shown.
     */
    static ProfileActivity openProfile() {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        TextView name = activity.findViewById(R.id.profile_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Picks a date in the date picker shown under the tag (month from 0) and presses OK.
     */
    static void pickDate(android.support.v4.app.FragmentActivity activity, String tag, int year, int month, int day) {
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerFragment picker = (DatePickerFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        DatePickerDialog dialog = (DatePickerDialog) picker.getDialog();
        dialog.getDatePicker().updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * GET on the backend stand-in as the signed-in user.
     */
    static com.google.gson.JsonObject backendGet(String path) {
        try {
            okhttp3.Request request = new okhttp3.Request.Builder()
                    .url(TestBackend.get().url() + path)
                    .header("x-access-token", component().getAuthManager().getToken())
                    .build();
            try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
                return new com.google.gson.JsonParser().parse(response.body().string()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Presses OK in the app's own confirm dialog shown under the tag.
     */
    static void pressOk(android.support.v4.app.FragmentActivity activity, String tag) {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.support.v4.app.Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(tag);
        dialog.getView().findViewById(R.id.dialog_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
