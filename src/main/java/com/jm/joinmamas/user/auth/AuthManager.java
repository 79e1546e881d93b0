/*
 * Contract for logging in with a provider token, logging out, reading the stored token and
 * watching login-state changes.
 */
package com.jm.joinmamas.user.auth;

import com.jm.joinmamas.user.auth.api.entity.AuthResponse;

import rx.Completable;
import rx.Observable;

public interface AuthManager {

    String getToken();

    boolean isAuthorized();

    Observable<AuthResponse> login(Auth auth, boolean needSetLang);

    Completable logout();

    Observable<Boolean> getAuthStatusObservable();

}
