/*
 * Clears the Facebook login session as a Completable use case, initialising the SDK first when
 * needed.
 */
package com.jm.joinmamas.auth.facebook.model.usecase;

import android.content.Context;

import com.jm.joinmamas.auth.base.LogoutUsecase;

import rx.Completable;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

public class FacebookLogout implements LogoutUsecase {

    private final Context context;

    public FacebookLogout(Context context) {
        this.context = context;
    }

    @Override
    public Completable logout() {
        // fromAction defers clearSession until subscription, so calling logout alone changes
        // nothing; FacebookManager subscribes at once.
        return Completable.fromAction(FacebookLogout.this::clearSession);
    }

    private void clearSession() {
        // FacebookSdk.sdkInitialize(context) runs only when FacebookSdk.isInitialized() is false, and always before the two clearing calls.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(context);
        }
        LoginManager.getInstance().logOut();
        // Setting the current token to null makes FacebookManager.isLogin return false afterwards.
        AccessToken.setCurrentAccessToken(null);
    }
}
