/*
 * Tests the map page of the Mamas tab, reaching the GoogleMap through the SupportMapFragment
 * inside MamasMapFragment. Each test seeds mums near a place, signs in there and opens
 * MamasActivity. It then feeds repeated location fixes through waitAt until markers or the camera
 * reach the expected places. Markers, their circles, a marker tap, the my-location button, a
 * denied permission and tab switching are checked, each together with the recommendation event log
 * entries it should write.
 */
package com.jm.joinmamas.map.ui;

import static com.jm.joinmamas.mamas.MamasTestSupport.allowLocation;
import static com.jm.joinmamas.mamas.MamasTestSupport.answerPermissions;
import static com.jm.joinmamas.mamas.MamasTestSupport.backend;
import static com.jm.joinmamas.mamas.MamasTestSupport.tap;
import static com.jm.joinmamas.mamas.MamasTestSupport.idle;
import static com.jm.joinmamas.mamas.MamasTestSupport.logged;
import static com.jm.joinmamas.mamas.MamasTestSupport.signInAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.waitAt;
import static com.jm.joinmamas.mamas.MamasTestSupport.yearsAgo;
import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jm.joinmamas.R;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.mamas.ui.view.MamasActivity;
import com.jm.joinmamas.map.ui.view.MamasMapFragment;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The map page of the Mamas tab on the maps stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MamasMapTest {

    /**
     * Runs once before any test of the class builds an activity.
     */
    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend();
    }

    /**
     * The model's page is set before the activity is built, so it opens straight on the map page.
     */
    private static MamasActivity openOnTheMap() {
        // as StartupActivity and the home buttons do
        component().getMamasModel().setCurrentPage(MamasModel.MAP_PAGE_NUMBER);
        return Robolectric.buildActivity(MamasActivity.class).setup().get();
    }

    /**
     * Searches the activity's fragments for the map page, failing the test if none is attached.
     */
    private static MamasMapFragment mapPage(MamasActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MamasMapFragment) {
                return (MamasMapFragment) fragment;
            }
        }
        throw new AssertionError("no map page");
    }

    /**
     * The map arrives through a callback; idling the main looper lets it run, so the reference is
     * filled before it is read.
     */
    private static GoogleMap map(MamasActivity activity) {
        SupportMapFragment mapFragment = (SupportMapFragment) mapPage(activity).getChildFragmentManager()
                .findFragmentById(R.id.map);
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        mapFragment.getMapAsync(map::set);
        idle();
        return map.get();
    }

    /**
     * A loose match within 0.01 degrees on each axis, suited to the camera target; for example, a
     * target at 60.175 still counts as near 60.17.
     */
    private static boolean near(LatLng a, double latitude, double longitude) {
        return Math.abs(a.latitude - latitude) < 0.01 && Math.abs(a.longitude - longitude) < 0.01;
    }

    /**
     * A tighter match within 0.0001 degrees on each axis, so each seeded mum's marker is
     * identified by her exact coordinates.
     */
    private static boolean markerAt(GoogleMap map, double latitude, double longitude) {
        for (Marker marker : map.getMarkers()) {
            if (Math.abs(marker.getPosition().latitude - latitude) < 0.0001
                    && Math.abs(marker.getPosition().longitude - longitude) < 0.0001) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theMumsAroundMeAreOnTheMapWithTheirCircles() {
        // Both mums are within about 0.005 degrees of the sign-in place at 60.17, 24.94, so both
        // should be marked.
        backend().addUser("Aino", "Helsinki", 60.171, 24.941, yearsAgo(30));
        backend().addUser("Ella", "Helsinki", 60.175, 24.945, yearsAgo(33));
        signInAt(60.17, 24.94);
        MamasActivity activity = openOnTheMap();
        GoogleMap map = map(activity);

        // Fixes keep arriving at the sign-in place while the markers load.
        waitAt(60.17, 24.94, () -> markerAt(map, 60.171, 24.941) && markerAt(map, 60.175, 24.945));
        // Each marker comes with one circle, and every circle's radius is 1000 metres.
        assertEquals(map.getMarkers().size(), map.getCircles().size());
        for (Circle circle : map.getCircles()) {
            assertEquals(1000, circle.getRadius(), 0.1);
        }
        assertTrue(near(map.getCameraPosition().target, 60.17, 24.94));
    }

    @Test
    public void aMarkerOpensTheMumsProfile() {
        backend().addUser("Aoife", "Dublin", 53.351, -6.261, yearsAgo(30));
        signInAt(53.35, -6.26);
        MamasActivity activity = openOnTheMap();
        GoogleMap map = map(activity);
        waitAt(53.35, -6.26, () -> markerAt(map, 53.351, -6.261));

        // clickMarker returns true when a listener handled the click, which here also starts the
        // profile screen.
        assertTrue(map.clickMarker(map.getMarkers().get(0)));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullUserInfoActivity.class.getName(), started.getComponent().getClassName());
        Wait.until(10_000, () -> logged("contact1") && logged("contact2"));
    }

    @Test
    public void myLocationButtonTakesTheMapToWhereIAm() {
        backend().addUser("Eleni", "Athina", 37.981, 23.731, yearsAgo(30));
        signInAt(38.25, 21.73);
        MamasActivity activity = openOnTheMap();
        GoogleMap map = map(activity);
        // The camera first settles on the sign-in place, far from Eleni at 37.981, 23.731.
        waitAt(38.25, 21.73, () -> near(map.getCameraPosition().target, 38.25, 21.73));

        tap(activity.findViewById(R.id.placeselector_current));

        // The fixes now report 37.98, 23.73, so after the tap the camera must follow the device to
        // its new place, where Eleni's marker is within reach.
        waitAt(37.98, 23.73, () -> near(map.getCameraPosition().target, 37.98, 23.73)
                && markerAt(map, 37.981, 23.731));
        Wait.until(10_000, () -> logged("find6"));
    }

    @Test
    public void aDeniedLocationOffersTheAppSettings() {
        // Permissions are denied before signing in, and signIn is used instead of signInAt, so the
        // app never gets a location.
        allowLocation(false);
        signIn();
        MamasActivity activity = Robolectric.buildActivity(MamasActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(MamasModel.MAP_PAGE_NUMBER);
        idle();

        tap(activity.findViewById(R.id.placeselector_current));
        // Tapping the location button makes the screen ask for the permission; the request must
        // exist before it can be answered.
        Wait.until(10_000, () -> shadowOf(activity).getLastRequestedPermission() != null);
        answerPermissions(activity, false);

        // Refusing the permission shows a dialog fragment tagged "open_settings".
        Wait.until(10_000, () -> activity.getSupportFragmentManager().findFragmentByTag("open_settings") != null);
        Wait.until(10_000, () -> logged("general2"));
    }

    @Test
    public void theTabsSwitchBetweenListAndMap() {
        signInAt(47.50, 19.04);
        MamasActivity activity = Robolectric.buildActivity(MamasActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.tabs);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

        // Both the pager and the model must follow the tapped tab; the idle after the tap flushes
        // posts that tap may leave behind.
        tap(tabs.getChildAt(MamasModel.MAP_PAGE_NUMBER));
        idle();
        assertEquals(MamasModel.MAP_PAGE_NUMBER, pager.getCurrentItem());
        assertEquals(MamasModel.MAP_PAGE_NUMBER, component().getMamasModel().getCurrentPage());

        tap(tabs.getChildAt(MamasModel.LIST_PAGE_NUMBER));
        idle();
        assertEquals(MamasModel.LIST_PAGE_NUMBER, component().getMamasModel().getCurrentPage());
        // Event log lines read as name, space, payload, so this looks for a contact9 event whose
        // JSON payload begins with the key "a".
        Wait.until(10_000, () -> logged("contact9 {\"a\"") );
    }
}
