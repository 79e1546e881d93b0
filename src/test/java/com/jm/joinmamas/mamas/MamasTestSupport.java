package com.jm.joinmamas.mamas;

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

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.vk.sdk.VKTestAccount;

import java.io.File;
import java.lang.reflect.Field;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.backend.BackendStandIn;

/**
 * What the tests of the mamas, matching, map, filter and profile screens share: signing in against
 * the backend stand-in, the device's location, and waiting for the app's background work.
 */
public final class MamasTestSupport {

    private static long fixes;

    private MamasTestSupport() {
    }

    public static BackendStandIn backend() {
        return TestBackend.get();
    }

    public static AppComponent component() {
        return ((JmApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * Signs in a new VK account and returns her user id on the backend.
     */
    public static String signIn() {
        String uid = UUID.randomUUID().toString();
        String email = "mum-" + uid.substring(0, 8) + "@example.org";
        String token = "vk-" + uid;
        VKTestAccount.set(uid, email, token);
        return component().getAuthManager().login(new Auth(token, email, 2), false)
                .toBlocking().last().getUser().getId();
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
        waitFor("the current location", () -> component().getCurrentLocationManager().getLocation() != null);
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
     * ButterKnife ignores clicks until a runnable its last click posted to the main looper has run;
     * a test that ends right after a click leaves every ButterKnife button dead for the test
     * classes after it. The tests here switch clicks back on before and after each test.
     */
    public static void reenableButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
     * Runs the main looper until the condition holds, while the app's io threads work; fails after
     * ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> { });
    }

    /**
     * Waits as the device keeps reporting fixes at the place, the way a location provider does.
     */
    public static void waitAt(double latitude, double longitude, String what, BooleanSupplier condition) {
        waitFor(what, condition, () -> deviceAt(latitude, longitude));
    }

    private static void waitFor(String what, BooleanSupplier condition, Runnable eachRound) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            eachRound.run();
            idle();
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
}
