/*
 * Receives each refreshed Firebase instance-ID token and hands it to the app's push token manager,
 * which it reaches through the application's dependency component.
 */
package com.jm.joinmamas.firebase;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.jm.joinmamas.JmApp;

public class JmFirebaseInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();
        // The token is read after the superclass callback and passed on unchanged, even if it is
        // null.
        String token = FirebaseInstanceId.getInstance().getToken();

        JmApp app = JmApp.getInstance();
        //noinspection ConstantConditions
        app.getAppComponent().pushTokenManager().updateToken(token);
    }
}
