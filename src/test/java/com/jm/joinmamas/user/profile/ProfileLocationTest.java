/*
 * Checks the home-location flow end to end. The profile's location row opens a popup menu whose
 * edit item starts the place selector; a click on the selector's map is geocoded to an address,
 * and setting it as home returns the place to the profile. The shadowed PlacesGeocoder is cleared
 * and given one known place, so a click at those coordinates yields that address. After each
 * change the test saves and reads the user record from the test backend, first expecting the
 * latitude to be stored and then expecting the field to be absent.
 */
package com.jm.joinmamas.user.profile;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static com.jm.joinmamas.user.profile.ProfileScreen.openProfile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.R;
import com.jm.joinmamas.placeselector.PlacesGeocoder;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorActivity;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorFragment;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.profile.ui.view.ProfileActivity;
import com.jm.joinmamas.user.profile.ui.view.ProfileFragment;
import com.jm.joinmamas.user.profilelocation.ui.view.ProfileLocationFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * My home location: picked on the place selector's map, shown as an address and saved, then
 * removed and saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlacesGeocoder.class)
public class ProfileLocationTest {

    @BeforeClass
    public static void backend() {
        TestBackend.get();
    }

    /**
     * Finds the ProfileLocationFragment among the profile fragment's children, keeping the last
     * one seen; if none is found, row stays null and the touch throws. A lone ACTION_UP at (10,
     * 10) opens the popup, which is taken as the latest popup the shadow application recorded. The
     * popup is used only once its content view is attached.
     */
    private static View openLocationMenu(ProfileActivity activity) {
        Fragment profile = activity.getSupportFragmentManager().findFragmentByTag(ProfileFragment.TAG);
        View row = null;
        for (Fragment child : profile.getChildFragmentManager().getFragments()) {
            if (child instanceof ProfileLocationFragment) {
                row = child.getView().findViewById(R.id.profile_location);
            }
        }
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        PopupWindow menu = shadowOf(activity.getApplication()).getLatestPopupWindow();
        Wait.framesUntil(10_000, () -> menu.getContentView().isAttachedToWindow());
        return menu.getContentView();
    }

    /**
     * Reads the location from the editor's first profile emission; the end of the test expects
     * null here after removal.
     */
    private static Location home() {
        return component().getProfileEditor().getProfile().toBlocking().first().getProfileLocation();
    }

    /**
     * Resets the recorded toasts first, so a success toast left from an earlier save cannot end
     * the wait before this save has finished.
     */
    private static void save(ProfileActivity profile) {
        ShadowToast.reset();
        profile.findViewById(R.id.profile_save).performClick();
        Wait.framesUntil(10_000, () -> profile.getString(R.string.profile_saved_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHomeLocationIsPickedOnTheMapAndRemoved() {
        // Clears places left from other tests before adding the one place the map click must
        // resolve to.
        PlacesGeocoder.clear();
        PlacesGeocoder.add("Alexanderplatz", "Berlin", 52.5219, 13.4132);
        String id = signIn("571", "rosa@example.org");
        ProfileActivity profile = openProfile();
        TextView address = profile.findViewById(R.id.profile_location_address);

        openLocationMenu(profile).findViewById(R.id.profile_location_edit).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivity();
        PlaceSelectorActivity selector = Robolectric.buildActivity(PlaceSelectorActivity.class, pick).setup().get();
        PlaceSelectorFragment placeFragment = (PlaceSelectorFragment) selector.getSupportFragmentManager().findFragmentByTag(PlaceSelectorFragment.TAG);
        // A one-element array holds the map, because the async callback's lambda cannot assign a
        // local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) placeFragment.getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        Wait.framesUntil(10_000, () -> map[0] != null);
        TextView picked = selector.findViewById(R.id.placeselector_edit_address);
        map[0].clickMap(new LatLng(52.5219, 13.4132));
        Wait.framesUntil(10_000, () -> picked.getText().toString().startsWith("Alexanderplatz"));
        selector.findViewById(R.id.btn_set_home_location).performClick();
        // The result is read only once the selector is finishing, so its result code and intent
        // are final. Both are then passed to the profile under the request intent.
        Wait.framesUntil(10_000, selector::isFinishing);
        shadowOf(profile).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());

        Wait.framesUntil(10_000, () -> address.getText().toString().startsWith("Alexanderplatz"));
        // The tolerance of 1e-6 allows for rounding in the stored double.
        assertEquals(52.5219, home().getLatitude(), 1e-6);
        save(profile);
        assertEquals(52.5219, TestBackend.get().user(id).get("latitude").getAsDouble(), 1e-6);

        openLocationMenu(profile).findViewById(R.id.profile_location_remove).performClick();
        // After removal, the address view falls back to the placeholder text from
        // profile_location_address, and the editor holds no location even before saving.
        Wait.framesUntil(10_000, () -> address.getText().toString().equals(profile.getString(R.string.profile_location_address)));
        assertNull(home());
        save(profile);
        assertFalse(TestBackend.get().user(id).has("latitude"));
        assertNull(home());
    }
}
