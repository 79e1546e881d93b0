/*
 * Exercises the place picker with a Google map. Geocoder is replaced by PlacesGeocoder over three
 * Berlin streets, reset before each test, and location is faked through the shadow
 * LocationManager. Tests sign in, set or withhold a location, build the activity, then obtain the
 * map through map() before acting. Most checks poll the address field with Wait.framesUntil,
 * because geocoding and posted map work finish later. The tests also cover the shifted location
 * the backend receives, the result intent on confirm, the locale-based fallback when there is no
 * location, and the permission explanation flow.
 */
package com.jm.joinmamas.placeselector;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorActivity;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment;
import com.jm.joinmamas.testing.Wait;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/**
 * Picking a place on the map stand-in, by tap, drag, name or the current location.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class PlaceSelectorTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    @Before
    public void places() {
        // Every test starts from the same three places. A point resolves to the nearest of them,
        // and a typed name resolves to those whose street contains it.
        PlacesGeocoder.clear();
        PlacesGeocoder.add("Alexanderplatz", "Berlin", 52.5219, 13.4132);
        PlacesGeocoder.add("Unter den Linden", "Berlin", 52.5170, 13.3889);
        PlacesGeocoder.add("Kastanienallee", "Berlin", 52.5380, 13.4090);
    }

    /**
     * Grants the location permission and has the GPS report the point; always true, to be polled.
     */
    static boolean beAt(double latitude, double longitude) {
        // Both location permissions are granted, the GPS provider is enabled, and then a fix
        // stamped with the current time is pushed through the shadow manager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);
        return true;
    }

    /**
     * Looked up by PlaceSelectorFragment.TAG, so it is null until the activity has added the
     * fragment.
     */
    static PlaceSelectorFragment fragment(PlaceSelectorActivity activity) {
        return (PlaceSelectorFragment) activity.getSupportFragmentManager().findFragmentByTag(PlaceSelectorFragment.TAG);
    }

    /**
     * getMapAsync hands the map over in a callback. A one-element array carries it out of the
     * lambda, and framesUntil advances the looper until the callback has run, or fails after 10 s.
     */
    static GoogleMap map(PlaceSelectorActivity activity) {
        SupportMapFragment mapFragment = (SupportMapFragment) fragment(activity).getChildFragmentManager().findFragmentById(R.id.map);
        GoogleMap[] map = new GoogleMap[1];
        mapFragment.getMapAsync(ready -> map[0] = ready);
        Wait.framesUntil(10_000, () -> map[0] != null);
        return map[0];
    }

    static EditText address(PlaceSelectorActivity activity) {
        return activity.findViewById(R.id.placeselector_edit_address);
    }

    @Test
    public void aTappedOrDraggedPlaceShowsItsAddress() {
        signIn();
        beAt(52.5200, 13.4050);
        PlaceSelectorActivity activity = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        GoogleMap map = map(activity);

        // A tap at 52.5221, 13.4130 lies about 0.0003 degrees from Alexanderplatz, which is the
        // nearest of the three places, so the field must show that address. Dragging the pin near
        // Unter den Linden must then replace it.
        map.clickMap(new LatLng(52.5221, 13.4130));
        Wait.framesUntil(10_000, () -> address(activity).getText().toString().startsWith("Alexanderplatz"));

        // The pin is taken as the most recently added marker.
        Marker pin = map.getMarkers().get(map.getMarkers().size() - 1);
        map.dragMarker(pin, new LatLng(52.5171, 13.3890));
        Wait.framesUntil(10_000, () -> address(activity).getText().toString().startsWith("Unter den Linden"));
    }

    @Test
    public void anAddressIsFoundByName() {
        signIn();
        beAt(52.5200, 13.4050);
        PlaceSelectorActivity activity = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        GoogleMap map = map(activity);
        RecyclerView results = activity.findViewById(R.id.placeselector_address_list_result);

        // the soft keyboard takes part of the window: the window is taller than what is visible
        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 3000);
        // Typing part of a street triggers the name search. PlacesGeocoder matches "Kastanien"
        // case-insensitively against each street, so only Kastanienallee is listed.
        address(activity).setText("Kastanien");
        Wait.framesUntil(10_000, () -> results.getChildCount() > 0);
        // Picking the first result must put its address in the field and move the newest marker to
        // that place's latitude, 52.5380.
        results.getChildAt(0).findViewById(R.id.container).performClick();

        Wait.framesUntil(10_000, () -> address(activity).getText().toString().startsWith("Kastanienallee"));
        assertEquals(52.5380, map.getMarkers().get(map.getMarkers().size() - 1).getPosition().latitude, 1e-6);
    }

    @Test
    public void myCurrentLocationReachesTheBackendJitteredAndIsReturnedOnConfirm() {
        String id = signIn();
        beAt(52.5219, 13.4132);
        PlaceSelectorActivity activity = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        map(activity);

        activity.findViewById(R.id.placeselector_current).performClick();
        // beAt comes first in the condition, so every polling round sends the fix again, and a
        // location listener registered after an earlier round still gets one. It always returns
        // true, so only the address check and the backend check decide when the wait ends.
        Wait.framesUntil(10_000, () -> beAt(52.5219, 13.4132) && address(activity).getText().toString().startsWith("Alexanderplatz")
                && TestBackend.get().user(id).has("current_location"));
        // The backend must not receive the exact point. distanceBetween measures how far the sent
        // point lies from the real one, and only 1000 to 2200 m is accepted.
        JsonObject sent = TestBackend.get().user(id).getAsJsonObject("current_location");
        float[] metres = new float[1];
        Location.distanceBetween(52.5219, 13.4132,
                sent.get("latitude").getAsDouble(), sent.get("longitude").getAsDouble(), metres);
        assertTrue("moved " + metres[0] + " m", metres[0] > 1000 && metres[0] < 2200);

        // Confirming must finish with RESULT_OK and a PLACE extra equal to the exact point, not
        // the shifted one sent to the backend.
        activity.findViewById(R.id.btn_set_home_location).performClick();
        Wait.framesUntil(10_000, activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LatLng place = shadowOf(activity).getResultIntent().getParcelableExtra("PLACE");
        assertEquals(52.5219, place.latitude, 1e-6);
        assertEquals(13.4132, place.longitude, 1e-6);
    }

    @Test
    public void withoutALocationTheCapitalOfMyCountryIsShown() {
        // The default locale is switched to France and restored in finally, so later tests keep
        // their own.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            signIn();
            // Marking the permission as already requested, without granting it or giving a fix,
            // leaves the screen with no location. Its first marker must then sit at the capital of
            // the locale's country, 48.86, 2.35.
            component().getLocationPermissionState()
                    .setWasPermissionRequested(true);
            PlaceSelectorActivity activity = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
            GoogleMap map = map(activity);

            Wait.framesUntil(10_000, () -> !map.getMarkers().isEmpty());
            LatLng shown = map.getMarkers().get(0).getPosition();
            assertEquals(48.86, shown.latitude, 1e-6);
            assertEquals(2.35, shown.longitude, 1e-6);
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void theLocationPermissionIsExplainedThenAsked() {
        signIn();
        // The permission was requested before but not granted, and GPS is enabled, so tapping
        // current location must start ExplainLocationPermissionRequest.
        component().getLocationPermissionState()
                .setWasPermissionRequested(true);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        PlaceSelectorActivity activity = Robolectric.buildActivity(PlaceSelectorActivity.class).setup().get();
        map(activity);

        activity.findViewById(R.id.placeselector_current).performClick();
        Intent[] explain = new Intent[1];
        // Started intents are drained one per round, and only the one for the explanation screen
        // is kept, since others may be started before it.
        Wait.framesUntil(10_000, () -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(ExplainLocationPermissionRequest.class.getName())) {
                explain[0] = next;
            }
            return explain[0] != null;
        });

        ExplainLocationPermissionRequest explanation = Robolectric.buildActivity(ExplainLocationPermissionRequest.class, explain[0]).setup().get();
        // With the rationale flag set for coarse location, tapping allow issues a permission
        // request. The test reads which permissions were asked for and answers both as granted,
        // with a fix already waiting at Unter den Linden.
        shadowOf(explanation.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION, true);
        explanation.findViewById(R.id.allow).performClick();
        String[] asked = shadowOf(explanation).getLastRequestedPermission().requestedPermissions;
        beAt(52.5170, 13.3889);
        explanation.onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The explanation screen must finish with result code 100. That result is then delivered
        // to the place selector as the answer to the intent it started.
        assertEquals(100, shadowOf(explanation).getResultCode());

        shadowOf(activity).receiveResult(explain[0], 100, null);
        // After receiving that result, the selector must read the new fix and show the Unter den
        // Linden address.
        Wait.framesUntil(10_000, () -> beAt(52.5170, 13.3889) && address(activity).getText().toString().startsWith("Unter den Linden"));
    }
}
