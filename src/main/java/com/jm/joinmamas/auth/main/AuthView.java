/*
 * Declares the callbacks the auth presenter drives on top of the load-content-error contract, plus
 * the error kinds it can show. Every kind except VERSION_OUTDATED is marked as a ONE_SHOT
 * transition.
 */
package com.jm.joinmamas.auth.main;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface AuthView extends LceController<AuthViewModel, AuthView.AuthError> {

    void onAuthCompleted();

    void onNewUser();

    void showGdprDialog();

    enum AuthError {
        @TransitionMode(mode = TransitionType.ONE_SHOT) ERROR_EMAIL_TAKEN,
        @TransitionMode(mode = TransitionType.ONE_SHOT) ERROR_EMAIL_EMPTY,
        @TransitionMode(mode = TransitionType.ONE_SHOT) GENERAL,
        @TransitionMode(mode = TransitionType.ONE_SHOT) CONNECTION,
        VERSION_OUTDATED
    }
}
