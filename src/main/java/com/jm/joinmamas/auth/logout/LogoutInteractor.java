/*
 * Wraps AuthManager logout so that an already signed-out user gets an immediately completed
 * Completable instead of a real logout call.
 */
package com.jm.joinmamas.auth.logout;

import com.jm.joinmamas.user.auth.AuthManager;

import rx.Completable;

public class LogoutInteractor {

    private AuthManager authManager;


    public LogoutInteractor(AuthManager authManager) {
        this.authManager = authManager;
    }

    public Completable logout() {
        if (!authManager.isAuthorized()) {
            return Completable.complete();
        }
        return authManager.logout();
    }
}
