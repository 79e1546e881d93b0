/*
 * Implements both AuthPresenter and AuthView so it can sit between a real presenter and view.
 * Presenter calls pass straight through to the wrapped presenter. View callbacks are dispatched as
 * AuthView method references through the navigation resolver of PresenterViewBus, which is built
 * with the presenter and an AuthViewState.
 */
package com.jm.joinmamas.auth.main.bus;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.main.AuthPresenter;
import com.jm.joinmamas.auth.main.AuthView;
import com.jm.joinmamas.auth.main.AuthViewModel;

import unnamed.PresenterViewBus;

public class AuthCommunicationBus extends PresenterViewBus<AuthViewModel, AuthView.AuthError, AuthView, AuthPresenter, AuthViewState> implements AuthPresenter, AuthView {

    public AuthCommunicationBus(AuthPresenter presenter, AuthViewState viewState) {
        super(presenter, viewState);
    }

    //region Auth Presenter

    @Override
    public void loginVkontakte(AuthResult data) {
        presenter.loginVkontakte(data);
    }

    @Override
    public void loginFacebook(AuthResult data) {
        presenter.loginFacebook(data);
    }

    //endregion

    //region Auth View

    @Override
    public void onNewUser() {
        // A new user: the view shows the create-profile choice on the onAuthCompleted that follows.
        getNavigationResolver().dispatch(AuthView::onNewUser);
    }

    /**
     * The presenter calls onNewUser and then this, so for a new user both dispatches happen in
     * that order.
     */
    @Override
    public void onAuthCompleted() {
        getNavigationResolver().dispatch(AuthView::onAuthCompleted);
    }

    @Override
    public void showGdprDialog() {
        getNavigationResolver().dispatch(AuthView::showGdprDialog);

    }
    //endregion
}
