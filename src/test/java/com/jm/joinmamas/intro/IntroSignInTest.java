/*
 * Drives a new mum through the intro pages and VK sign-in under Robolectric, checking what the
 * backend and the app keep afterwards. StartupActivity is built first so that its sign-in request
 * can later receive IntroActivity's result. The device's location comes from a simulated GPS fix,
 * and place names come from a PlacesGeocoder table seeded in the test. The pages are walked in
 * order: interests, location, child, then the sign-in page. The test then checks the saved
 * profile, result code 100, and the intro flag, which flips only after startup handles the result.
 */
package com.jm.joinmamas.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.AuthScreens;
import com.jm.joinmamas.auth.ExitGuard;
import com.jm.joinmamas.auth.main.AuthFragment;
import com.jm.joinmamas.intro.ui.view.IntroActivity;
import com.jm.joinmamas.placeselector.PlacesGeocoder;
import com.jm.joinmamas.startup.StartupActivity;
import com.jm.joinmamas.testing.SignIn;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.vk.sdk.VKTestAccount;

import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * PlacesGeocoder replaces the platform geocoder, so any place lookup answers from the table that
 * the test fills.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class IntroSignInTest {

    /**
     * Runs once, before the first activity of the class is built.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
        ExitGuard.install();
    }

    @Test
    public void aNewMumSigningUpOnTheLastPageKeepsHerIntroAndEndsWith100WhichOpensTheMamasTab() {
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
        ShadowActivity.IntentForResult signInRequest = shadowOf(startup).getNextStartedActivityForResult();
        shadowOf(startup).clearNextStartedActivities();
        // A random id gives every run an account the backend has not seen, so the sign-up takes
        // the new-mum path.
        String vkUserId = "intro-" + UUID.randomUUID();
        String email = vkUserId + "@example.org";
        VKTestAccount.set(vkUserId, email, "vk-token-" + vkUserId);
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        // Location permissions and an enabled GPS provider must be in place before the location
        // page asks for them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PlacesGeocoder.clear();
        PlacesGeocoder.add("Kastanienallee", "Berlin", 52.5389, 13.4115);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // An interest, her location and a child, then on to the sign-in page
        intro.findViewById(R.id.intro_1_btn_next).performClick();
        // Idling the main looper runs the posted page change before the next page's views are
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) intro.findViewById(R.id.intro_2_interests_container)).getChildAt(2)
                .findViewById(R.id.interest_view_image).performClick();
        intro.findViewById(R.id.intro_2_btn_get_started).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        intro.findViewById(R.id.intro_location_btn_choose).performClick();
        // simulateLocation only reaches listeners already registered, so the fix waits until the
        // app has asked GPS for updates.
        Wait.until(20_000, () -> !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(52.5389);
        fix.setLongitude(13.4115);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // The fix is delivered asynchronously; the profile model holds a location only once it has
        // been handled.
        Wait.until(20_000, () -> app.getAppComponent().getProfileEditor().getModel().getProfileLocation() != null);
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        // false skips the scroll animation; the idle after it lets the pager settle on page 3, the
        // child page.
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) intro.findViewById(R.id.intro_child_edit_name)).setText("Mia");
        // Typing the name is what creates the children list in the profile model, so gender and
        // birth date are set only after it exists.
        Wait.until(20_000, () -> app.getAppComponent().getProfileEditor().getModel().getProfileChildren() != null);
        intro.findViewById(R.id.intro_child_gender_female).performClick();
        intro.findViewById(R.id.intro_child_container_birth).performClick();
        // The idle lets the DialogFragment tagged "ChildBirthDialog" be added, so the lookup below
        // finds it.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog birth = (DatePickerDialog) ((DialogFragment) intro.getSupportFragmentManager()
                .findFragmentByTag("ChildBirthDialog")).getDialog();
        // Calendar.MAY is month 4 in zero-based months, so this picks 12 May 2019.
        birth.getDatePicker().updateDate(2019, Calendar.MAY, 12);
        birth.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        intro.findViewById(R.id.intro_btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment now shown on the sign-in page.
        assertTrue(intro.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + pager.getId() + ":" + pager.getCurrentItem()) instanceof AuthFragment);

        intro.findViewById(R.id.vk_btn).performClick();
        // Answers the activity that the VK button started for result, so the sign-in can carry on.
        AuthScreens.answerStartedForResult(intro);
        View createProfile = intro.findViewById(R.id.holder_create_profile);
        Wait.until(20_000, () -> createProfile.getVisibility() == View.VISIBLE);
        intro.findViewById(R.id.btn_intro_create_profile).performClick();
        // Creating the profile ends the intro, so the activity must be finishing by now.
        assertTrue(intro.isFinishing());

        JsonObject saved = SignIn.backendGet("my_profile").getAsJsonObject("user");
        assertEquals("001000", saved.get("interests").getAsString());
        // A tolerance of 1e-9 demands the exact latitude of the simulated fix.
        assertEquals(52.5389, saved.get("latitude").getAsDouble(), 1e-9);
        assertEquals("Mia", saved.getAsJsonArray("children").get(0).getAsJsonObject().get("first_name").getAsString());
        // No language was picked on any page, so the device locale's language is the one expected
        // to be saved.
        assertEquals(Locale.getDefault().getLanguage(), saved.getAsJsonArray("languages").get(0).getAsString());
        assertEquals("001000", app.getAppComponent().getProfileEditor().getModel().getProfileInfo().getInterests());

        assertEquals(100, shadowOf(intro).getResultCode());
        // The intro is not yet marked as shown while the result has not reached startup.
        assertFalse(app.getAppComponent().getIntroManager().isIntroShown());
        shadowOf(startup).receiveResult(signInRequest.intent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("com.jm.joinmamas.mamas.ui.view.MamasActivity",
                shadowOf(startup).getNextStartedActivity().getComponent().getClassName());
        // Only after StartupActivity handled result 100 and opened the Mamas screen is the intro
        // marked as shown.
        assertTrue(app.getAppComponent().getIntroManager().isIntroShown());
    }
}
