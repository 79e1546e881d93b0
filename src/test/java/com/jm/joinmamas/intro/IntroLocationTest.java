/*
 * Robolectric tests of IntroLocationActivity. shareLocationAt grants the permission, enables GPS,
 * and sets what the presenter's geocoder returns. It then taps choose-location, waits until the
 * app has requested GPS updates, and simulates a fix. The tests check the address text, the choose
 * button's visibility, the title and the location kept in the profile editor model, or the
 * snackbar shown when the geocoder finds no address.
 */
package com.jm.joinmamas.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.intro.introlocation.communication.IntroLocationCommunicationBus;
import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationActivity;
import com.jm.joinmamas.intro.introlocation.ui.view.IntroLocationFragment;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class IntroLocationTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    @Test
    public void sharingTheLocationShowsTheStreetAndKeepsTheLocationInTheProfile() {
        Address street = new Address(Locale.GERMANY);
        street.setThoroughfare("Kastanienallee");
        street.setLocality("Berlin");
        IntroLocationActivity activity = shareLocationAt(52.5389, 13.4115, Collections.singletonList(street));

        TextView address = activity.findViewById(R.id.intro_location_address);
        Wait.until(10_000, () -> address.getText().length() > 0);
        // Only containment is checked, so the rest of the formatted address may vary.
        assertTrue(address.getText().toString().contains("Kastanienallee"));
        // Once a location is found, the choose button is hidden but still takes up its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.intro_location_btn_choose).getVisibility());
        assertEquals(activity.getString(R.string.intro_location_text_title_has_location),
                ((TextView) activity.findViewById(R.id.intro_location_title)).getText().toString());
        com.jm.joinmamas.user.model.profile.Location kept = ((JmApp) RuntimeEnvironment.getApplication())
                .getAppComponent().getProfileEditor().getModel().getProfileLocation();
        // Exact coordinates, within 1e-9, show the fix is kept without rounding or jitter.
        assertEquals(52.5389, kept.getLatitude(), 1e-9);
        assertEquals(13.4115, kept.getLongitude(), 1e-9);
    }

    @Test
    public void aPlaceWithoutAnAddressSaysItCannotBeNamed() {
        // An empty address list leaves the geocoder lookup with no name to show.
        IntroLocationActivity activity = shareLocationAt(0.5, -30.5, Collections.emptyList());

        String unnamed = activity.getString(R.string.intro_location_text_unable_determine_location);
        // The message appears in the design library's snackbar text view, whose id comes from that
        // library's R.
        Wait.until(10_000, () -> unnamed.equals(((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString()));
        // The choose button stays visible in this case.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.intro_location_btn_choose).getVisibility());
    }

    /**
     * Starts IntroLocationActivity with the location permission granted, has the geocoder answer with
     * the addresses given, taps "choose location" and reports a GPS fix at the place given.
     */
    private static IntroLocationActivity shareLocationAt(double latitude, double longitude, List<Address> addresses) {
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        // The permission is granted before the activity is built, so no permission request comes
        // between the steps.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = app.getSystemService(LocationManager.class);
        // Only the GPS provider is enabled, matching the provider of the simulated fix.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        IntroLocationActivity activity = Robolectric.buildActivity(IntroLocationActivity.class).setup().get();
        idle();
        IntroLocationFragment fragment = (IntroLocationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(IntroLocationFragment.TAG);
        // The geocoder answer is set before the click, ahead of the fix that the lookup follows.
        shadowOf(geocoderOf(fragment)).setFromLocation(addresses);

        activity.findViewById(R.id.intro_location_btn_choose).performClick();
        // A fix simulated before the app registers for updates would reach no listener, so this
        // first waits for a GPS location request.
        Wait.until(10_000, () -> !shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        return activity;
    }

    /** The Geocoder the screen's presenter asks, whose answers ShadowGeocoder sets. */
    private static Geocoder geocoderOf(IntroLocationFragment fragment) {
        // The fragment's component holds a communication bus wrapping the presenter; reflection
        // then reads addressFromLocation and its geocoder, so these field names must match the
        // app.
        Object presenter = ((IntroLocationCommunicationBus) fragment.getComponent().getPresenter()).getPresenter();
        return ReflectionHelpers.getField(ReflectionHelpers.getField(presenter, "addressFromLocation"), "geocoder");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
