/*
 * Drives the consent screen under Robolectric, both as the sign-in screen starts it and as built
 * directly from an intent carrying DISPLAY_ITEMS and UPLOAD_RESULTS, and checks what GdprManager
 * and the test backend record afterwards. Each UI action is followed by idling the paused main
 * looper, so the activity's posted work runs before the next assertion. The @BeforeClass step must
 * run before any activity is built, because TestBackend.get points the app at the backend before
 * the app component is created. Each test starts with the VK test account cleared.
 */
package com.jm.joinmamas.notificationsettings;

import static com.jm.joinmamas.auth.AuthScreens.openSignIn;
import static com.jm.joinmamas.auth.AuthScreens.signInWithVk;
import static com.jm.joinmamas.testing.SignIn.backendGet;
import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.ExitGuard;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsActivity;
import com.jm.joinmamas.notificationsettings.ui.view.NotificationSettingsActivity.DisplayItems;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.vk.sdk.VKTestAccount;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Terms and Privacy consent screen and its optional settings. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    /**
     * Runs once for the class, ahead of the first activity, so the backend URL is already set when
     * the app builds its component; ExitGuard is installed here once for all tests.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        ExitGuard.install();
    }

    /**
     * Clears the VK test account before each test, so a sign-in from one test does not carry into
     * the next.
     */
    @Before
    public void forgetTheVkSession() {
        VKTestAccount.reset();
    }

    @Test
    public void theSignInScreenAsksForConsentAndNextWaitsForTermsAndPrivacy() {
        // The first screen the sign-in screen starts must be the consent screen. Its started
        // intent is then built into a real activity, so the screen sees the same extras the app
        // gave it.
        Intent asked = shadowOf(openSignIn()).getNextStartedActivity();
        assertEquals(NotificationSettingsActivity.class.getName(), asked.getComponent().getClassName());
        NotificationSettingsActivity consent = open(asked);
        // There are two rows, Terms then Privacy, and Next stays disabled until both are ticked:
        // it is still off after row 0 alone and turns on only once row 1 is ticked as well.
        assertEquals(2, items(consent).getChildCount());
        assertFalse(next(consent));

        tick(consent, 0);
        assertFalse(next(consent));
        tick(consent, 1);
        assertTrue(next(consent));
        // Clicking Next and idling lets the screen store both acceptances in GdprManager and
        // finish.
        consent.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(consent.isFinishing());
        GdprManager gdpr = component().getGdprManager();
        assertTrue(gdpr.isToSAccepted() && gdpr.isPrivacyPolicyAccepted());
    }

    @Test
    public void backOnTheCompulsoryConsentLeavesTheAppInsteadOfSkippingIt() {
        // Back on this screen must start the home launcher (CATEGORY_HOME) and leave the activity
        // unfinished, so going back never dismisses the compulsory consent.
        NotificationSettingsActivity consent = open(settings(DisplayItems.COMPULSORY_ONLY, false));

        consent.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(consent).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(consent.isFinishing());
    }

    @Test
    public void theConsentGivenBeforeSignInReachesTheBackendAfterIt() {
        // Consent is recorded locally before any sign-in exists. After the VK sign-in, the
        // backend's settings/general must hold tos and pp as true, so the sign-in is what carries
        // them over.
        component().getGdprManager().setToSAccepted(true);
        component().getGdprManager().setPrivacyPolicyAccepted(true);

        signInWithVk(openSignIn(), "auth9001", "ida.auth@example.org");

        JsonObject general = backendGet("settings/general").getAsJsonObject("general");
        assertTrue(general.get("tos").getAsBoolean());
        assertTrue(general.get("pp").getAsBoolean());
    }

    @Test
    public void theOptionalSettingsAreSavedToTheBackend() {
        signInWithVk(openSignIn(), "auth9002", "jana.auth@example.org");
        // With UPLOAD_RESULTS true, the screen sends its choices itself. It shows three optional
        // rows, and Next is enabled at once because none of them is required.
        NotificationSettingsActivity settings = open(settings(DisplayItems.OPTIONAL_ONLY, true));
        assertEquals(3, items(settings).getChildCount());
        assertTrue(next(settings));

        // Ticks rows 0 and 2; the assertions below then expect analytics on, and for the marketing
        // entry push on and email off.
        tick(settings, 0);
        tick(settings, 2);
        settings.findViewById(R.id.btn_next).performClick();
        // Saving goes over the network, so the test polls for up to 20 s until the activity
        // finishes, rather than idling once.
        Wait.until(20_000, settings::isFinishing);

        assertTrue(backendGet("settings/general").getAsJsonObject("general").get("analytics").getAsBoolean());
        // Only the marketing entry is checked; every other notification type is left as the
        // backend returns it.
        for (JsonElement entry : backendGet("settings/notifications").getAsJsonArray("notifications")) {
            if (entry.getAsJsonObject().get("type").getAsString().equals("marketing")) {
                assertTrue(entry.getAsJsonObject().get("push").getAsBoolean());
                assertFalse(entry.getAsJsonObject().get("email").getAsBoolean());
            }
        }
    }

    /**
     * Builds the same kind of intent a caller would, with both extras set explicitly.
     */
    private static Intent settings(DisplayItems items, boolean upload) {
        return new Intent(RuntimeEnvironment.getApplication(), NotificationSettingsActivity.class)
                .putExtra("UPLOAD_RESULTS", upload)
                .putExtra("DISPLAY_ITEMS", items);
    }

    /**
     * setup() runs the lifecycle through to resumed; the extra idle then runs whatever the
     * activity posted while doing so.
     */
    private static NotificationSettingsActivity open(Intent intent) {
        NotificationSettingsActivity activity = Robolectric.buildActivity(NotificationSettingsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup items(NotificationSettingsActivity screen) {
        return screen.findViewById(R.id.items_container);
    }

    /** Ticks or unticks the item at the position; the list is drawn anew after each change. */
    private static void tick(NotificationSettingsActivity screen, int position) {
        ((CheckBox) items(screen).getChildAt(position).findViewById(R.id.checkbox)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether Next is enabled is what the tests read as being allowed to go on.
     */
    private static boolean next(NotificationSettingsActivity screen) {
        return screen.findViewById(R.id.btn_next).isEnabled();
    }
}
