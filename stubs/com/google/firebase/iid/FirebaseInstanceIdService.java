// Stand-in for Firebase Instance ID (com.google.firebase:firebase-iid): the service the host calls
// when the token changes. refreshToken(...) plays the host: it drops the current token (so
// getToken makes a new one), creates the app's subclass on the application context and calls
// onTokenRefresh on the calling thread.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    /** Stand-in only: what the host does when the token is refreshed. */
    public static void refreshToken(Context context, Class<? extends FirebaseInstanceIdService> serviceClass) {
        FirebaseInstanceIdService service;
        try {
            FirebaseInstanceId.getInstance().deleteInstanceId();
            service = serviceClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create " + serviceClass.getName(), e);
        }
        service.attachBaseContext(context.getApplicationContext());
        service.onTokenRefresh();
    }
}
