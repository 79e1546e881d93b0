package com.jm.joinmamas.events;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.vk.sdk.VKTestAccount;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

/**
 * What the events tests share: a signed-in mum, her device's location, the places the Geocoder
 * knows, and waiting for the app's background work.
 */
final class EventsTestSupport {

    private EventsTestSupport() {
    }

    /** Home of the events tests' mum: Leipzig, where no other tests seed events. */
    static final double HOME_LATITUDE = 51.3397;
    static final double HOME_LONGITUDE = 12.3731;

    private static final List<String> seeded = new ArrayList<>();

    static BackendStandIn backend() {
        return TestBackend.get();
    }

    /** Adds an event to the backend until {@link #removeSeededEvents}; returns its id. */
    static String addEvent(String title, String description, double latitude, double longitude,
                           Date startAt, Date endAt) {
        String id = backend().addEvent(title, description, latitude, longitude, startAt, endAt, null);
        seeded.add(id);
        return id;
    }

    /** Takes the events of a test off the shared backend again. */
    static void removeSeededEvents() {
        for (String id : seeded) {
            backend().removeEvent(id);
        }
        seeded.clear();
    }

    /** Signs a new mum in through the VK stand-in; returns her user id on the backend. */
    static String signIn() {
        String id = UUID.randomUUID().toString().substring(0, 8);
        VKTestAccount.set(id, id + "@example.org", "vk-" + id);
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        return app.getAppComponent().getAuthManager()
                .login(new Auth("vk-" + id, id + "@example.org", 2), false)
                .toBlocking().first().getUser().getId();
    }

    /** Grants the location permissions and turns GPS on, with no fix yet. */
    static void locationOn() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** The device's GPS reports this place. */
    static void deviceAt(double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    /** Installs an app with a launcher activity (icon and label), like Telegram or WhatsApp. */
    static void installApp(String packageName, String label) {
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        application.nonLocalizedLabel = label;
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = application;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        canHandle(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName),
                application, label);
    }

    /** An app of the given package can handle this intent. */
    static void canHandle(Intent intent, ApplicationInfo application, String label) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = application.packageName;
        handler.activityInfo.name = application.packageName + ".Main";
        handler.activityInfo.applicationInfo = application;
        handler.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, handler);
    }

    /**
     * Runs the main looper until the condition holds (the app's Rx work runs on real io threads),
     * calling each round before the check; fails after 30 s.
     */
    static void waitFor(String what, Runnable each, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            if (each != null) {
                each.run();
            }
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, null, condition);
    }

    /**
     * The Geocoder of the tests: it knows the places added with {@link #add}, and nothing at any
     * other coordinates.
     */
    @Implements(Geocoder.class)
    public static class Places {

        private static final Map<String, Address> places = new HashMap<>();

        static void add(double latitude, double longitude, String street, String addressLine, String locality) {
            Address address = new Address(Locale.GERMANY);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setThoroughfare(street);
            address.setAddressLine(0, addressLine);
            address.setLocality(locality);
            address.setCountryName("Germany");
            places.put(key(latitude, longitude), address);
        }

        private static String key(double latitude, double longitude) {
            return String.format(Locale.US, "%.5f,%.5f", latitude, longitude);
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = places.get(key(latitude, longitude));
            return address == null ? Collections.emptyList() : new ArrayList<>(Collections.singletonList(address));
        }

        @Resetter
        public static void reset() {
            places.clear();
        }
    }
}
