/*
 * Drives VK sign-in through the VK SDK. The login call opens the SDK screen on the given activity,
 * and the outcome comes back through handleActivityResult. That method turns a token or an error
 * into AuthResult values and pushes them onto a PublishSubject, which callers read through
 * getAuthResults. A PublishSubject replays nothing, so a subscriber must already be listening when
 * the activity result is handled.
 */
package com.jm.joinmamas.auth.vkontakte.model;

import android.content.Context;
import android.content.Intent;

import com.jm.joinmamas.auth.base.AuthResult;

import rx.subjects.PublishSubject;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKError;
import rx.Observable;

public class VkManager {

    /**
     * Permissions requested at login; asking for email is what lets onResult read res.email from
     * the token.
     */
    private static final String[] SCOPES = new String[]{"email"};

    private PublishSubject<AuthResult> resultSubject;

    /**
     * Runs VKSdk.initialize(context) once for each manager instance.
     */
    public VkManager(Context context) {
        VKSdk.initialize(context);

        resultSubject = PublishSubject.create();
    }

    public void login(ActivityProvider activityProvider) {
        VKSdk.login(activityProvider.getActivity(), SCOPES);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns the result of VKSdk.a so the caller can fall back to default handling when it is
        // false.
        return VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                // A successful login publishes the token and email with the VK provider tag.
                resultSubject.onNext(new AuthResult(res.accessToken, res.email, false, AuthResult.VK));
            }

            @Override
            public void onError(VKError error) {
                // error code -102 is passed over without reporting an error
                if (error.errorCode != -102) {
                    // The published result has a null token, so a subscriber checking the token
                    // treats it as a failure. The session is then dropped so a half-finished login
                    // does not stay signed in.
                    resultSubject.onNext(new AuthResult(null, true, AuthResult.VK));
                    logOut();
                }

            }
        });
    }

    public Observable<AuthResult> getAuthResults() {
        // Callers get a read-only view and cannot push results into the subject themselves.
        return resultSubject.asObservable();
    }

    public boolean isAuthorized() {
        return VKSdk.isLoggedIn();
    }


    public void logOut() {
        VKSdk.logout();
    }
}
