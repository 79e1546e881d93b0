/*
 * Robolectric tests of the home screen. Before each test, three pregnant users are seeded around a
 * random point in the backend, which is fetched once per class, and location services and GPS are
 * switched on. Each test then signs a user in, builds HomeActivity with openHome, and checks one
 * of three things: the dashboard text, the activity a button starts, or that a simulated GPS fix
 * reaches the server record. Location reaches the app through the shadow LocationManager: deviceAt
 * simulates a fix, and Wait.until polls until the app or the backend reflects it, sending the fix
 * again on every poll. click waits for the welcome text before pressing any dashboard button.
 */
package com.jm.joinmamas.home;

import static com.jm.joinmamas.testing.SignIn.component;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jm.joinmamas.R;
import com.jm.joinmamas.home.ui.view.HomeActivity;
import com.jm.joinmamas.home.ui.view.HomeFragment;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.testing.SignIn;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.fulluserinfo.ui.view.FullUserInfoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import standin.backend.BackendStandIn;

/**
 * The home tab, from HomeActivity against the backend stand-in. Every test signs a
 * new mum in at a random spot of the globe, with two mums seeded nearby and one far away.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Both location permissions are granted or denied together, so the app never holds just one of
     * them.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set once before any test runs and shared by every test of the class.
     */
    private static BackendStandIn backend;

    private final Random random = new Random();
    /**
     * The random spot drawn for the current test; seeding, the simulated fixes and isNear all
     * measure from it.
     */
    private double latitude;
    private double longitude;
    /**
     * Backend id of the signed-in user, set by signIn and used to read her server record.
     */
    private String myId;
    /**
     * The activity built by the latest openHome; a second openHome replaces it, so
     * started-activity checks refer to the newest build.
     */
    private HomeActivity home;

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        backend = TestBackend.get();
    }

    @Before
    public void seedMumsAroundARandomSpot() {
        // Latitude stays in -50..50 and longitude in -170..170, so the offsets of up to 1.0 degree
        // below never wrap, and cos(latitude) in isNear stays at least about 0.64.
        latitude = -50 + 100 * random.nextDouble();
        longitude = -170 + 340 * random.nextDouble();
        // Thirty years is computed as 30 * 365 days in milliseconds; the long literal keeps the
        // product, about 9.5e11, from overflowing int.
        Date thirtyYearsAgo = new Date(System.currentTimeMillis() - 30L * 365 * 24 * 3600 * 1000);
        // A mum who is not pregnant is matched with mums due within nine months.
        Date dueInThreeMonths = new Date(System.currentTimeMillis() + 90L * 24 * 3600 * 1000);
        // 0.018 degrees of latitude is about 2 km north, the closest seeded user; the dashboard
        // test expects her as the best match.
        String maria = backend.addUser("Maria", "Petrova", latitude + 0.018, longitude, thirtyYearsAgo);
        backend.setPregnant(maria, dueInThreeMonths);
        backend.setAbout(maria, "Twins, two years old");
        // About 5 km north, a second nearby match.
        backend.setPregnant(backend.addUser("Irina", "Sokolova", latitude + 0.045, longitude, thirtyYearsAgo), dueInThreeMonths);
        // About 111 km north; the dashboard test counts only two mums, so this user is expected to
        // fall outside both counts.
        backend.setPregnant(backend.addUser("Far", "Away", latitude + 1.0, longitude, thirtyYearsAgo), dueInThreeMonths);
        // Location and GPS start switched on; tests that need them off turn the providers off
        // again after this runs.
        shadowOf(locationManager()).setLocationEnabled(true);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theDashboardWelcomesCountsTheMumsAndShowsTheBestMatchWithHerAddress() {
        signInWithLocation();
        Address street = new Address(Locale.US);
        street.setThoroughfare("Lenina street");
        street.setLocality("Kazan");
        // The shadow geocoder returns this single address for any position, so the location line
        // starts with its street and locality.
        shadowOf(homeGeocoder()).setFromLocation(Collections.singletonList(street));

        openHome();
        showsContent();

        assertEquals("Welcome on board, Olga!", text(R.id.welcome));
        // Both counts are 2 although three users are seeded, so the one seeded 1 degree away is
        // counted in neither.
        assertEquals("2 mums have joined", text(R.id.welcome_mums_count));
        assertEquals("2 mums near you", text(R.id.nearby_mums_count));
        assertEquals("Maria Petrova", text(R.id.name));
        assertEquals("Twins, two years old", text(R.id.status_text));
        // Only the prefix is checked; if the assertion fails, its message is the actual text.
        assertTrue(text(R.id.location_text), text(R.id.location_text).startsWith("Lenina street, Kazan, "));
    }

    @Test
    public void theBestMatchOpensHerFullProfile() {
        signInWithLocation();
        openHome();

        click(R.id.view_details_button);

        // getNextStartedActivity takes the intent the click started off the shadow's queue.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FullUserInfoActivity.class.getName(), started.getComponent().getClassName());
        // The user travels as a Serializable extra, under the key exposed by
        // FullUserInfoActivity's companion.
        UserViewModel user = (UserViewModel) started.getSerializableExtra(FullUserInfoActivity.Companion.getKEY_USER());
        assertEquals("Maria", user.getName());
    }

    @Test
    public void theMapAndSeeAllMatchesOpenTheMamasTabOnTheirPage() {
        signInWithLocation();
        openHome();

        // The map button selects page 1 of the mamas tab and see-all selects page 0; both are read
        // back from the shared mamas model before the started activity is checked.
        click(R.id.view_map_button);
        assertEquals(1, component().getMamasModel().getCurrentPage());
        assertEquals("com.jm.joinmamas.mamas.ui.view.MamasActivity", nextStartedClass());
        // Leaving for the mamas tab finishes the home activity, so a new one is built before the
        // second click.
        assertTrue(home.isFinishing());

        openHome();
        click(R.id.see_all_matches_button);
        assertEquals(0, component().getMamasModel().getCurrentPage());
        assertEquals("com.jm.joinmamas.mamas.ui.view.MamasActivity", nextStartedClass());
    }

    @Test
    public void viewEventsOpensTheEventsTab() {
        signInWithLocation();
        openHome();

        click(R.id.view_events_button);

        assertEquals("com.jm.joinmamas.events.EventsActivity", nextStartedClass());
    }

    @Test
    public void feedbackGoesByEmailWithTheMumsNameInTheSubject() {
        signInWithLocation();
        // Without a registered mailto handler, the feedback button starts nothing and shows a
        // message instead, as withoutAnEmailAppFeedbackSaysSo checks.
        handle("mail.App", new IntentFilter(Intent.ACTION_SENDTO), "mailto");
        openHome();

        click(R.id.send_feedback_button);

        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // getSchemeSpecificPart is the part after the mailto scheme, so the address is compared
        // without it.
        assertEquals("feedback@example.org", mail.getData().getSchemeSpecificPart());
        assertEquals("Feedback from Olga", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void recommendingTheAppSharesTheLink() throws Exception {
        signInWithLocation();
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        // A text/plain ACTION_SEND handler is registered with no data scheme.
        handle("share.App", send, null);
        openHome();

        click(R.id.recomend_app_button);

        // The share intent is wrapped in a chooser, so EXTRA_INTENT is unwrapped to reach the
        // shared text.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/app", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void askedForLocationTheMumAllowsItAndHerLocationGoesToTheServer() {
        // With the permission denied, opening home makes the platform permission request that
        // answerPermissionRequest then answers.
        shadowOf(app()).denyPermissions(LOCATION);
        signIn();
        openHome();

        answerPermissionRequest(true);

        // Each poll simulates the fix again, so a listener registered after the grant still
        // receives one; the wait ends when the server record falls within the bounds of isNear, or
        // after 10 seconds.
        Wait.until(10_000, () -> {
            deviceAt(latitude, longitude);
            return isNear(backend.user(myId));
        });
        // This is the same flag that the explanation-screen test sets by hand.
        assertTrue(component().getLocationPermissionState().isWasPermissionRequested());
    }

    @Test
    public void locationTurnedOffAsksForTheLocationSettings() {
        // Both providers are off while the permission is granted, so the app is left with the
        // location settings screen to ask for.
        shadowOf(locationManager()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(app()).grantPermissions(LOCATION);
        signIn();

        openHome();

        // The settings screen is started for a result, so the check uses the for-result queue;
        // peek leaves the entry in place for the get on the next line.
        Wait.until(10_000, () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, asked.intent.getAction());
    }

    @Test
    public void aDeniedPermissionOffersTheAppSettings() {
        shadowOf(app()).denyPermissions(LOCATION);
        signIn();
        openHome();

        answerPermissionRequest(false);
        // Declining shows a dialog fragment tagged open_settings; its OK button starts the app
        // details settings.
        click(dialog("open_settings"), R.id.dialog_ok);

        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent carries this app's package: URI, so the system opens this app's own
        // details page.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
    }

    @Test
    public void askedBeforeTheExplanationScreenOpensInsteadAndItsAllowSendsTheLocation() {
        shadowOf(app()).denyPermissions(LOCATION);
        // Marking the permission as already requested makes home start the explanation activity
        // instead of the platform request.
        component().getLocationPermissionState().setWasPermissionRequested(true);
        signIn();

        openHome();

        Wait.until(10_000, () -> shadowOf(home).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult explanation = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.jm.joinmamas.matching.repository.location.ExplainLocationPermissionRequest",
                explanation.intent.getComponent().getClassName());
        // Request code 100 is sent back unchanged by receiveResult below, with a null data intent,
        // as the explanation screen's answer.
        assertEquals(100, explanation.requestCode);

        // The grant comes before the result, so the permission is present when the app handles the
        // answer.
        shadowOf(app()).grantPermissions(LOCATION);
        shadowOf(home).receiveResult(explanation.intent, 100, null);
        Wait.until(10_000, () -> {
            deviceAt(latitude, longitude);
            return isNear(backend.user(myId));
        });
    }

    @Test
    public void openingHomeRefreshesTheCurrentLocationOnTheServer() {
        // Signed in without the permission, the login's location stream ends at once; only the
        // home screen's refresh can send the location afterwards.
        shadowOf(app()).denyPermissions(LOCATION);
        signIn();
        // This shows nothing was sent at sign-in, so a later match must come from opening home.
        assertNull(backend.user(myId).get("current_location"));
        shadowOf(app()).grantPermissions(LOCATION);

        openHome();

        Wait.until(10_000, () -> {
            deviceAt(latitude, longitude);
            return isNear(backend.user(myId));
        });
    }

    @Test
    public void withoutAnEmailAppFeedbackSaysSo() {
        signInWithLocation();
        openHome();

        click(R.id.send_feedback_button);

        // No mailto handler is registered in this test, so nothing is started, and the message is
        // searched for across the whole window's view tree.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(shows(home.getWindow().getDecorView(), "No email app found on this device"));
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static LocationManager locationManager() {
        return (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** A new mum named Olga signs in; the device knows where she is, and the app has stored it. */
    private void signInWithLocation() {
        // The permission is granted before sign-in, so the sign-in location flow can run.
        shadowOf(app()).grantPermissions(LOCATION);
        signIn();
        Wait.until(10_000, () -> {
            deviceAt(latitude, longitude);
            // This waits on the app's own location manager, not the server, so it only ensures the
            // app holds a fix.
            return component().getCurrentLocationManager().getLocation() != null;
        });
    }

    private void signIn() {
        // SignIn returns the new user's backend id; the profile is then fetched and saved back
        // with a first name, which the welcome and feedback texts use.
        myId = SignIn.signIn();
        User me = component().getProfileManager().fetchMyProfile().toBlocking().first();
        me.setFirstName("Olga");
        component().getProfileManager().saveProfile(me).toBlocking().first();
    }

    private void deviceAt(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // Each fix is stamped with the current time.
        fix.setTime(System.currentTimeMillis());
        // The fix is delivered through the shadow LocationManager to listeners registered for the
        // GPS provider.
        shadowOf(locationManager()).simulateLocation(fix);
    }

    /** The server's current location is jittered by up to 1.5 km each way. */
    private boolean isNear(JsonObject user) {
        JsonObject at = user.getAsJsonObject("current_location");
        // 0.03 degrees of latitude is about 3.3 km, above the 1.5 km jitter. The longitude bound
        // is divided by cos(latitude) because longitude degrees shrink away from the equator: at
        // 50 degrees, 0.03 / 0.643 is about 0.047 degrees, still about 3.3 km.
        return at != null && Math.abs(at.get("latitude").getAsDouble() - latitude) < 0.03
                && Math.abs(at.get("longitude").getAsDouble() - longitude) < 0.03 / Math.cos(Math.toRadians(latitude));
    }

    private void openHome() {
        // setup takes the activity through create, start, resume and visible, so it is shown
        // before the fragment is looked up.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The wait polls until the home fragment has a view; idle then drains work posted to the
        // main looper.
        Wait.until(10_000, () -> homeFragment().getView() != null);
        idle();
    }

    private void showsContent() {
        // A non-empty welcome text marks the dashboard as loaded.
        Wait.until(10_000, () -> !text(R.id.welcome).isEmpty());
    }

    private Fragment homeFragment() {
        // The fragment is found by the tag that HomeFragment exposes as LOG_TAG.
        return home.getSupportFragmentManager().findFragmentByTag(HomeFragment.LOG_TAG);
    }

    private String text(int id) {
        return ((TextView) homeFragment().getView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // This waits for loaded content first, so buttons are pressed only after the dashboard is
        // bound.
        showsContent();
        homeFragment().getView().findViewById(id).performClick();
        idle();
    }

    private void click(View root, int id) {
        // For views outside the fragment, such as a dialog's window; no content wait is made here.
        root.findViewById(id).performClick();
        idle();
    }

    private static boolean shows(View view, String text) {
        // A depth-first search of the view tree for a TextView whose text equals the given string
        // exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private String nextStartedClass() {
        // If nothing was started, this throws NullPointerException and fails the test.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    private View dialog(String tag) {
        // The wait polls until a fragment with the tag is found, before the cast below.
        Wait.until(10_000, () -> home.getSupportFragmentManager().findFragmentByTag(tag) != null);
        android.support.v4.app.DialogFragment dialog =
                (android.support.v4.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog's own window holds its buttons, apart from the activity's view tree.
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** Answers the platform's permission dialog the way the mum does. */
    private void answerPermissionRequest(boolean allow) {
        // The shadow records the activity's last permission request; the wait polls until there is
        // one.
        Wait.until(10_000, () -> shadowOf(home).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        if (allow) {
            // The grant is applied before the callback, so checks made in
            // onRequestPermissionsResult find the permission present.
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        int[] results = new int[request.requestedPermissions.length];
        // 0 and -1 are PackageManager.PERMISSION_GRANTED and PERMISSION_DENIED, one result for
        // each requested permission.
        java.util.Arrays.fill(results, allow ? 0 : -1);
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Registers an app that handles the filter, so resolveActivity finds one. */
    private static void handle(String name, IntentFilter filter, String scheme) {
        // Implicit intents resolve only to filters with CATEGORY_DEFAULT, so it is added here.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) {
            filter.addDataScheme(scheme);
        }
        // The package is built from the lower-cased name, and the class name is the name itself.
        ComponentName component = new ComponentName("org.example." + name.toLowerCase(Locale.US), name);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The Geocoder of the app's HomeManager, whose results ShadowGeocoder sets. */
    private static Geocoder homeGeocoder() {
        // Reflection reads HomeManager's addressFromLocation field and then its geocoder field, so
        // these field names must match the app classes.
        Object addressFromLocation = ReflectionHelpers.getField(component().getHomeManager(), "addressFromLocation");
        return ReflectionHelpers.getField(addressFromLocation, "geocoder");
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted UI work is done before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
