/*
 * Wraps the AuthResult that the presenter hands to view.setData; being Serializable, it can be
 * stored with view state.
 */
package com.jm.joinmamas.auth.main;

import com.jm.joinmamas.auth.base.AuthResult;

import java.io.Serializable;

import unnamed.Emptyable;

/**
 * Data POJO class to represent all required data for {@link AuthView}
 */

public class AuthViewModel implements Emptyable, Serializable {

    private AuthResult authResult;

    public AuthViewModel() {
        this(null);
    }

    public AuthViewModel(AuthResult authResult) {
        this.authResult = authResult;
    }

    public AuthResult getAuthResult() {
        return authResult;
    }


    @Override
    public boolean isEmpty() {
        // Returns false even when authResult is null, as it is after the no-argument constructor.
        return false;
    }
}
