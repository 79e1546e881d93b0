/*
 * Shows the push registration state for inspection: the current auth token, the registration id,
 * the device id, the server's device list, and a running log of received pushes. onCreate binds
 * the views and subscribes to five DeviceManager streams, and each stream is moved to the main
 * thread before it touches a view. All the subscriptions live in one CompositeSubscription, which
 * onDestroy cancels.
 */
package com.jm.joinmamas.device;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.jm.joinmamas.JmApp;
import com.jm.joinmamas.R;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import com.google.firebase.messaging.RemoteMessage;
import rx.android.schedulers.AndroidSchedulers;

public class DeviceActivity extends Activity {

    /**
     * Package-private, unlike logView; each of these is overwritten with setText on every
     * emission, while logView is appended to.
     */
    TextView authTokenView;
    TextView regIdView;
    TextView deviceIdView;
    TextView devicesView;

    private TextView logView;
    /**
     * Collects every subscription made in onCreate so that onDestroy can cancel them together.
     */
    private CompositeSubscription subscriptions;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device);

        authTokenView = (TextView) findViewById(R.id.activity_device_auth_token);
        regIdView = (TextView) findViewById(R.id.activity_device_reg_id);
        deviceIdView = (TextView) findViewById(R.id.activity_device_device_id);
        devicesView = (TextView) findViewById(R.id.activity_device_devices);
        logView = (TextView) findViewById(R.id.activity_device_log);

        subscriptions = new CompositeSubscription();

        // Taken from the application's Dagger component; DeviceEndpointModule provides it as a
        // singleton, so these streams show app-wide state.
        DeviceManager deviceManager = JmApp.getInstance().getAppComponent().getDeviceManager();

        // observeOn moves each callback to the main thread, because DeviceManager's work runs on
        // io threads and views may only be changed on the main thread.
        subscriptions.add(
                deviceManager.getAuthTokenChanges()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override public void call(String authToken) {
                                // Shows "???" instead of the word null when there is no token.
                                authTokenView.setText("auth token: " + (authToken == null ? "???" : authToken));
                            }
                        }));
        subscriptions.add(
                deviceManager.getRegistrationIdChanges()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override public void call(String registrationId) {
                                regIdView.setText("reg id: " + (registrationId == null ? "???" : registrationId));
                            }
                        }));
        subscriptions.add(
                deviceManager.getDeviceIds()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override public void call(String deviceId) {
                                deviceIdView.setText("device id: " + (deviceId == null ? "???" : deviceId));
                            }
                        }));
        subscriptions.add(
                deviceManager.getDevices()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<Device>>() {
                            @Override public void call(List<Device> devices) {
                                StringBuilder devicesString = new StringBuilder();
                                devicesString.append("devices: ");
                                // Each device takes four lines: its id, device id, registration id
                                // and a blank separator.
                                for (Device device : devices) {
                                    devicesString.append(
                                            device.id + "\n" +
                                                    device.deviceId + "\n" +
                                                    device.registrationId + "\n" +
                                                    "\n"
                                    );
                                }
                                // An empty list shows "devices: ???".
                                if (devices.size() == 0) {
                                    devicesString.append("???");
                                }
                                devicesView.setText(devicesString.toString());
                            }
                        }));
        // The remote messages stream is a BehaviorSubject, which replays the latest push to a new
        // subscriber. The log therefore starts with the last push received before this screen
        // opened, if there was one.
        subscriptions.add(
                deviceManager.getRemoteMessages()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<RemoteMessage>() {
                            @Override public void call(RemoteMessage remoteMessage) {
                                showRemoteMessage(remoteMessage);
                            }
                        }));
    }

    /**
     * Unsubscribing first stops further callbacks from touching this activity's views once it is
     * destroyed.
     */
    @Override protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /**
     * Writes each push field as one "key: value" line; fields that are unset print as null through
     * string concatenation.
     */
    private void showRemoteMessage(RemoteMessage remoteMessage) {
        StringBuilder bodyBuilder = new StringBuilder();
        bodyBuilder.append("from: " + remoteMessage.getFrom() + "\n");
        bodyBuilder.append("to: " + remoteMessage.getTo() + "\n");
        bodyBuilder.append("collapse_key: " + remoteMessage.getCollapseKey() + "\n");
        bodyBuilder.append("data: " + mapToString(remoteMessage.getData()) + "\n");
        bodyBuilder.append("message_id: " + remoteMessage.getMessageId() + "\n");

        // Only pushes that carry a notification payload have these fields; data-only pushes skip
        // this block.
        if (remoteMessage.getNotification() != null) {
            bodyBuilder.append("notification_body: " + remoteMessage.getNotification().getBody() + "\n");
            bodyBuilder.append("notification_body_loc_key: " + remoteMessage.getNotification().getBodyLocalizationKey() + "\n");
            bodyBuilder.append("notification_body_loc_args: " + joinArray(remoteMessage.getNotification()
                    .getBodyLocalizationArgs()) + "\n");

            bodyBuilder.append("notification_title: " + remoteMessage.getNotification().getTitle() + "\n");
            bodyBuilder.append("notification_title_loc_key: " + remoteMessage.getNotification().getTitleLocalizationKey() + "\n");
            bodyBuilder.append("notification_title_loc_args: "
                    + joinArray(remoteMessage.getNotification().getTitleLocalizationArgs())
                    + "\n");

            if (remoteMessage.getNotification().getLink() != null) {
                bodyBuilder.append("notification_link: " + remoteMessage.getNotification().getLink().toString() + "\n");
            }
        }
        // Appends rather than replaces, so the log grows with each push; the extra newline leaves
        // a blank line between entries.
        logView.append(bodyBuilder.append("\n").toString());
    }

    /**
     * Example: {"a","b"} gives "a,b,; ", an empty array gives "; ", and null gives an empty
     * string.
     */
    private String joinArray(String[] data) {
        if (data == null) return "";

        StringBuilder bodyBuilder = new StringBuilder();
        for (String element : data) {
            bodyBuilder.append(element);
            bodyBuilder.append(",");
        }
        return bodyBuilder.append("; ").toString();
    }

    /**
     * Example: a map with key k and value v gives "k, v; "; entries follow the map's own iteration
     * order.
     */
    private String mapToString(Map<String, String> data) {
        if (data == null) return "";

        StringBuilder bodyBuilder = new StringBuilder();
        for (Map.Entry<String, String> dataEntry : data.entrySet()) {
            bodyBuilder.append(dataEntry.getKey() + ", " + dataEntry.getValue() + "; ");
        }
        return bodyBuilder.toString();
    }
}
