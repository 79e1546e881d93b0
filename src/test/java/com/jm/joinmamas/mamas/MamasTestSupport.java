package com.jm.joinmamas.mamas;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.user.auth.Auth;
import com.vk.sdk.VKTestAccount;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/**
 * What the tests of the mamas, matching, map, filter and profile screens share: signing in against
 * the backend stand-in, the device's location, and waiting for the app's background work.
 */
public final class MamasTestSupport {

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
        shadowOf(manager).simulateLocation(location);
        idle();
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, while the app's io threads work; fails after
     * ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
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
