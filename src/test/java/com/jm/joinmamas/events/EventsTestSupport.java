package com.jm.joinmamas.events;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.jm.joinmamas.testing.TestBackend;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.backend.BackendStandIn;

/**
 * What the events tests share: events seeded on the backend, the device's location and the apps
 * installed on it.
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
}
