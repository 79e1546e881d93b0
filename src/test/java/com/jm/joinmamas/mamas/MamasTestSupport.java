package com.jm.joinmamas.mamas;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendStandIn;

/**
 * What the tests of the mamas, matching, map, filter and profile screens share: a mum signed in at
 * a place, the device's location, and the recommendation event log.
 */
public final class MamasTestSupport {

    private static long fixes;

    private MamasTestSupport() {
    }

    public static BackendStandIn backend() {
        return TestBackend.get();
    }

    /**
     * Grants the location permissions, signs in a new VK account, and lets the device report the
     * place, which the app keeps as the current location. Returns her user id.
     */
    public static String signInAt(double latitude, double longitude) {
        allowLocation(true);
        String me = signIn();
        // made here as the screens make it: signed in, it starts following the device's location
        component().getCurrentLocationManager();
        deviceAt(latitude, longitude);
        Wait.until(10_000, () -> component().getCurrentLocationManager().getLocation() != null);
        return me;
    }

    public static void allowLocation(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION);
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The device's location provider reports a fix at the place, to every listener registered.
     */
    public static void deviceAt(double latitude, double longitude) {
        idle();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // a fix a minute after the one before, so that no listener's interval holds it back
        location.setElapsedRealtimeNanos(TimeUnit.MINUTES.toNanos(++fixes));
        shadowOf(manager).simulateLocation(location);
        idle();
    }

    /**
     * Answers the platform's permission dialog that the screen asked for last.
     */
    public static void answerPermissions(Activity activity, boolean grant) {
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            throw new AssertionError("no permission was asked for");
        }
        allowLocation(grant);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /**
     * The recommendation event log: each line's name with its decoded payload.
     */
    public static List<String> eventLog() {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "event_log.txt");
        List<String> events = new ArrayList<>();
        if (!file.exists()) {
            return events;
        }
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                JsonObject json = new JsonParser().parse(line).getAsJsonObject();
                String payload = new String(Base64.decode(json.get("payload").getAsString(), Base64.DEFAULT),
                        StandardCharsets.UTF_8);
                events.add(json.get("name").getAsString() + " " + payload);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return events;
    }

    public static boolean logged(String prefix) {
        for (String event : eventLog()) {
            if (event.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static Date yearsAgo(int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -years);
        return calendar.getTime();
    }

    public static Date monthsAhead(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /**
     * A tap on the view, and the main looper run after it: ButterKnife's click listeners stay
     * deaf to the next tap until their re-enabling post has run.
     */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits as the device keeps reporting fixes at the place, the way a location provider does.
     */
    public static void waitAt(double latitude, double longitude, Callable<Boolean> condition) {
        Wait.until(10_000, () -> {
            deviceAt(latitude, longitude);
            return condition.call();
        });
    }
}
