package com.jm.joinmamas.auth.logout;

import com.jm.joinmamas.user.auth.AuthManager;

import unnamed.asq;

public class LogoutInteractor {

    private AuthManager authManager;


    public LogoutInteractor(AuthManager authManager) {
        this.authManager = authManager;
    }

    /**
     * When the user is not authorized, AuthManager.logout() is never called.
     */
    public asq logout() {
        if (!authManager.isAuthorized()) {
            return asq.a();
        }
        return authManager.logout();
    }
}
