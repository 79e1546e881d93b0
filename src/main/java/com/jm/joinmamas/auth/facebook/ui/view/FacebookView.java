/*
 * Declares what the Facebook login view must show, an auth result or a FacebookError, with
 * Listener as the callback a parent implements to receive the outcome.
 */
package com.jm.joinmamas.auth.facebook.ui.view;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.facebook.ui.model.FacebookViewModel;

import unnamed.LceController;
import unnamed.TransitionMode;
import unnamed.TransitionType;

public interface FacebookView extends LceController<FacebookViewModel, FacebookView.FacebookError> {

    void showResult(AuthResult facebookAuthResult);

    enum FacebookError {
        @TransitionMode(mode = TransitionType.ONE_SHOT)
        GENERAL
    }

    interface Listener {
        void onSuccess(AuthResult facebookAuthResult);
        void onError();
    }
}
