/*
 * Runs Facebook login through the SDK and publishes each outcome as an AuthResult on a
 * BehaviorSubject. The constructor initialises the SDK and registers listener on the shared
 * LoginManager. login asks for the profile and email read permissions. The caller must then
 * forward onActivityResult so the callback manager can fire listener. A success emits the access
 * token, and an error emits a null-token error result and clears the session. complete ends the
 * stream.
 */
package com.jm.joinmamas.auth.facebook.model;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.model.usecase.FacebookLogout;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class FacebookManager {

    private static final String TAG = FacebookManager.class.getSimpleName();
    private CallbackManager callbackManager;
    private final FacebookLogout logout;
    /**
     * A BehaviorSubject hands each new subscriber the latest result, so a presenter that
     * subscribes after login has finished still receives it.
     */
    private BehaviorSubject<AuthResult> authResults;

    private FacebookCallback<LoginResult> listener = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult result) {
            AccessToken token = result.getAccessToken();
            authResults.onNext(new AuthResult(token.getToken(), false, AuthResult.FB));
        }

        @Override
        public void onError(FacebookException error) {
            authResults.onNext(new AuthResult(null, true, AuthResult.FB));
            logout();
        }

        // A cancelled login emits nothing, so subscribers get no result at all.
        @Override
        public void onCancel() {
        }
    };

    public FacebookManager(Context appContext, FacebookLogout logout) {
        this.logout = logout;
        authResults = BehaviorSubject.create();
        FacebookSdk.sdkInitialize(appContext);
        callbackManager = CallbackManager.Factory.create();
        // This registration routes login outcomes to listener once onActivityResult has passed the
        // returned data to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, listener);
    }

    public void login(final ActivityProvider provider) {
        LoginManager.getInstance().logInWithReadPermissions(provider.getActivity(), Arrays.asList("public_profile", "email"));
    }

    public void logout() {
        logout.logout().subscribe(FacebookManager::doNothing, FacebookManager::logError);
    }

    private static void logError(Throwable e) {
        Log.d(TAG, "invalidate() called with: ");
    }

    private static void doNothing() {
    }

    public boolean isLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken == null) {
            return false;
        }
        if (accessToken.getToken() == null) {
            return false;
        }
        Date now = Calendar.getInstance().getTime();
        // after is strict: a token expiring exactly now counts as logged out, and one expiring a
        // second later counts as logged in.
        return accessToken.getExpires().after(now);
    }

    public Observable<AuthResult> getAuthResults() {
        return authResults.asObservable();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Once completed, the subject delivers no further results, so a login that finishes later
     * reaches no subscriber.
     */
    public void complete() {
        authResults.onCompleted();
    }
}
