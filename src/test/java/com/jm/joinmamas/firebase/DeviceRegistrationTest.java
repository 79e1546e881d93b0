/*
 * Robolectric tests that signing in registers this device's Firebase token with the backend. A
 * refreshed token must update that same server record. Signing out and back in must leave exactly
 * one device record. The device list is polled through registeredWith, and the Wait.until results
 * drive each step.
 */
package com.jm.joinmamas.firebase;

import static com.jm.joinmamas.testing.SignIn.backendGet;
import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;
import com.jm.joinmamas.auth.ExitGuard;
import com.jm.joinmamas.auth.logout.LogoutControl;
import com.jm.joinmamas.device.Device;
import com.jm.joinmamas.device.DeviceManager;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    /**
     * Blocks for the first emission of the device list. It returns the list only when it holds
     * exactly one device carrying the given token, and null otherwise, so callers get a list only
     * in that state.
     */
    private static List<Device> registeredWith(DeviceManager devices, String token) {
        List<Device> list = devices.getDevices().toBlocking().first();
        return list != null && list.size() == 1 && token.equals(list.get(0).registrationId) ? list : null;
    }

    @Test
    public void signingInRegistersThisDeviceAndARefreshedTokenIsSentOn() {
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        signIn("push", "push@example.org");
        DeviceManager devices = app.getAppComponent().getDeviceManager();

        String firstToken = FirebaseInstanceId.getInstance().getToken();
        List<Device> registered = Wait.until(() -> registeredWith(devices, firstToken));
        // The server id is kept so the refreshed registration can be shown to update this record
        // rather than add a second one.
        int serverId = registered.get(0).id;

        // Triggers the app's instance id service as if Firebase had issued a new token.
        FirebaseInstanceIdService.refreshToken(app, JmFirebaseInstanceIdService.class);
        String refreshed = FirebaseInstanceId.getInstance().getToken();
        List<Device> updated = Wait.until(() -> registeredWith(devices, refreshed));
        assertEquals(serverId, (int) updated.get(0).id);
    }

    @Test
    public void signingInAgainAfterSigningOutKeepsOneRecordOfThisDevice() {
        ExitGuard.install();
        JmApp app = (JmApp) RuntimeEnvironment.getApplication();
        signIn("push2", "push2@example.org");
        DeviceManager devices = app.getAppComponent().getDeviceManager();
        String token = FirebaseInstanceId.getInstance().getToken();
        Wait.until(() -> registeredWith(devices, token));

        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // LogoutControl is a view, so it is hosted in a plain FragmentActivity to click its logout
        // button.
        LogoutControl logout = new LogoutControl(screen);
        screen.setContentView(logout);
        logout.findViewById(R.id.logout_button).performClick();
        // Logout is complete only when the auth manager reports signed out and the local device
        // model's registration id has been cleared.
        Wait.until(20_000, () -> !component().getAuthManager().isAuthorized() && devices.getModel().registrationId == null);
        signIn("push2", "push2@example.org");

        Wait.until(() -> token.equals(devices.getModel().registrationId));
        // After signing in again with the same token, the backend must still hold a single device.
        assertEquals(1, backendGet("devices").getAsJsonArray("devices").size());
        ExitGuard.install().settle();
    }
}
