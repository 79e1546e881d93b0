// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the service that
// receives pushes. deliver(...) plays the FCM host: it builds a RemoteMessage from a data map (and
// an optional notification body), creates the app's subclass on the application context and
// calls onMessageReceived on the calling thread (the real host uses a worker thread).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Map;
import java.util.UUID;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /** Stand-in only: delivers one push to a new instance of serviceClass and returns the message. */
    public static RemoteMessage deliver(Context context, Class<? extends FirebaseMessagingService> serviceClass,
                                        Map<String, String> data, String notificationBody) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        extras.putString("google.message_id", "0:" + UUID.randomUUID());
        if (notificationBody != null) {
            extras.putString("gcm.n.e", "1");
            extras.putString("gcm.n.body", notificationBody);
        }
        RemoteMessage message = new RemoteMessage(extras);

        FirebaseMessagingService service;
        try {
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + serviceClass.getName(), e);
        }
        service.attachBaseContext(context.getApplicationContext());
        service.onMessageReceived(message);
        return message;
    }
}
