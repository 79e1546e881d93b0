package com.jm.joinmamas.auth.vkontakte.model;

import android.content.Context;
import android.content.Intent;

import com.jm.joinmamas.auth.base.AuthResult;

import rx.subjects.PublishSubject;

import unnamed.aib;
import unnamed.aid;
import unnamed.aif;
import unnamed.aii;
import unnamed.asu;

/**
 * Publishes login outcomes as AuthResult values. The subject is a PublishSubject, so results
 * emitted before anyone subscribes are not replayed.
 */
public class VkManager {

    private static final String[] SCOPES = new String[]{"email"};

    private PublishSubject<AuthResult> resultSubject;

    /**
     * Runs aif.a(context) once for each manager instance.
     */
    public VkManager(Context context) {
        aif.a(context);

        resultSubject = PublishSubject.create();
    }

    public void login(ActivityProvider activityProvider) {
        aif.a(activityProvider.getActivity(), SCOPES);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns the result of aif.a so the caller can fall back to default handling when it is
        // false.
        return aif.a(requestCode, resultCode, data, new aid<aib>() {
            @Override
            public void a(aib res) {
                resultSubject.onNext(new AuthResult(res.a, res.g, false, 1));
            }

            @Override
            public void a(aii error) {
                // error code -102 is passed over without reporting an error
                if (error.d != -102) {
                    // The failure is reported before logging out, so subscribers see it first.
                    resultSubject.onNext(new AuthResult(null, true, 1));
                    logOut();
                }

            }
        });
    }

    public asu<AuthResult> getAuthResults() {
        return resultSubject.d();
    }

    public boolean isAuthorized() {
        return aif.d();
    }


    public void logOut() {
        aif.c();
    }
}
