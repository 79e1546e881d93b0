/*
 * Checks the device debug screen against the test backend. After sign-in it must show the auth
 * token, the push registration id, this device's id, and a list of registered devices ending with
 * this one. It must also append lines to its log for each push message delivered to the app's
 * messaging service.
 */
package com.jm.joinmamas.device;

import static com.jm.joinmamas.testing.SignIn.component;
import static com.jm.joinmamas.testing.SignIn.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.jm.joinmamas.R;
import com.jm.joinmamas.firebase.JmFirebaseMessagingService;
import com.jm.joinmamas.testing.TestBackend;
import com.jm.joinmamas.testing.Wait;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceActivityTest {

    @BeforeClass
    public static void pointTheAppAtTheBackend() {
        TestBackend.get();
    }

    private static String text(DeviceActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheRegistrationAndLogsEveryPush() {
        signIn("device", "device@example.org");
        // The push token this device registers with; several fields are compared against it.
        String token = FirebaseInstanceId.getInstance().getToken();
        DeviceActivity activity = Robolectric.buildActivity(DeviceActivity.class).setup().get();

        // Registration finishes asynchronously, so this waits until the devices list ends with the
        // token and a blank line.
        Wait.until(() -> text(activity, R.id.activity_device_devices).endsWith("\n" + token + "\n\n"));
        // The device id is read after registration, taking the first value the manager emits.
        String deviceId = component().getDeviceManager().getDeviceIds().toBlocking().first();
        assertEquals("auth token: " + component().getAuthManager().getToken(), text(activity, R.id.activity_device_auth_token));
        assertEquals("reg id: " + token, text(activity, R.id.activity_device_reg_id));
        assertEquals("device id: " + deviceId, text(activity, R.id.activity_device_device_id));
        // The last entry of the devices list is the id line, then the token line, then a blank
        // line.
        assertTrue(text(activity, R.id.activity_device_devices).endsWith("\n" + deviceId + "\n" + token + "\n\n"));

        // Delivers a data message with type ping and a notification body to the app's messaging
        // service.
        FirebaseMessagingService.deliver(activity, JmFirebaseMessagingService.class,
                Collections.singletonMap("type", "ping"), "Hello from the server");
        // Runs the log update posted to the main thread before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        String log = text(activity, R.id.activity_device_log);
        // Data entries are logged as "key, value; " before a newline, and the body on its own
        // prefixed line.
        assertTrue(log.contains("data: type, ping; \n"));
        assertTrue(log.contains("notification_body: Hello from the server\n"));
    }
}
