/*
 * View state for the auth screen, built by passing the PresenterProvider from provideCache to the
 * MvpViewState constructor.
 */
package com.jm.joinmamas.auth.main.bus;

import com.jm.joinmamas.auth.main.AuthView;
import com.jm.joinmamas.auth.main.AuthViewModel;

import unnamed.MvpViewState;
import unnamed.PresenterProvider;

public class AuthViewState extends MvpViewState<AuthViewModel, AuthView.AuthError, AuthView> {

    public AuthViewState(PresenterProvider cachePath) {
        super(cachePath);
    }
}
