package com.jm.joinmamas.auth.main.bus;

import com.jm.joinmamas.auth.base.AuthResult;
import com.jm.joinmamas.auth.main.AuthPresenter;
import com.jm.joinmamas.auth.main.AuthView;
import com.jm.joinmamas.auth.main.AuthViewModel;

import unnamed.PresenterViewBus;

/**
 * Forwards presenter calls to the wrapped presenter and sends view calls through the navigation
 * resolver; viewState goes to PresenterViewBus.
 */
public class AuthCommunicationBus extends PresenterViewBus<AuthViewModel, AuthView.AuthError, AuthView, AuthPresenter, AuthViewState> implements AuthPresenter, AuthView {

    public AuthCommunicationBus(AuthPresenter presenter, AuthViewState viewState) {
        super(presenter, viewState);
    }

    //region Auth Presenter

    @Override
    public void register(AuthResult data) {
        presenter.register(data);
    }

    @Override
    public void login(AuthResult data) {
        presenter.login(data);
    }

    //endregion

    //region Auth View

    @Override
    public void onRemoveSelected() {
        // A new user: the view shows the create-profile choice on the onGallerySelected that follows.
        getNavigationResolver().dispatch(AuthView::onRemoveSelected);
    }

    @Override
    public void onGallerySelected() {
        // Routed through the navigation resolver rather than called on a view directly.
        getNavigationResolver().dispatch(AuthView::onGallerySelected);
    }

    @Override
    public void showGdprDialog() {
        getNavigationResolver().dispatch(AuthView::showGdprDialog);

    }
    //endregion
}
