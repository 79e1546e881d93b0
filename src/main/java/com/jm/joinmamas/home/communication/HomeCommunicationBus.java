package com.jm.joinmamas.home.communication;

import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.home.ui.view.HomeView;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewState;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import unnamed.PresenterViewBus;

/**
 * Acts as both presenter and view. Presenter calls go straight to the wrapped presenter, and view
 * calls go out through the navigation resolver or the current view.
 */
public class HomeCommunicationBus extends PresenterViewBus<HomeViewModel, HomeView.HomeError, HomeView, HomePresenter, HomeViewState> implements HomePresenter, HomeView {

    public HomeCommunicationBus(HomePresenter presenter, HomeViewState viewState) {
        super(presenter, viewState);
    }

    /**
     * Lifecycle and user actions are forwarded with no view check, so they reach the presenter
     * even while no view is attached.
     */
    @Override
    public void onStart() {
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
    }

    @Override
    public void loadHome() {
        getPresenter().loadHome();
    }

    @Override
    public void onAuthError() {
        getPresenter().onAuthError();
    }

    @Override
    public void onGallerySelected() {
        getPresenter().onGallerySelected();
    }

    @Override
    public void onRemoveSelected() {
        getPresenter().onRemoveSelected();
    }

    @Override
    public void showGdprDialog() {
        getPresenter().showGdprDialog();
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
    }

    @Override
    public void showStatusError(StatusErrorWrapper statusErrorWrapper) {
        getNavigationResolver().execute(HomeView::showStatusError, statusErrorWrapper);
    }

    @Override
    public void showEmptyState2() {
        getNavigationResolver().execute(HomeView::showEmptyState2);
    }

    @Override
    public void showPermissionRequest() {
        getNavigationResolver().execute(HomeView::showPermissionRequest);
    }

    @Override
    public void finishWithResult() {
        getNavigationResolver().execute(HomeView::finishWithResult);
    }

    @Override
    public void showUserInfo(UserViewModel user) {
        getNavigationResolver().execute(HomeView::showUserInfo, user);
    }

    /**
     * Unlike the resolver-routed calls above, this goes to the current view directly and is
     * dropped when none is attached.
     */
    @Override
    public void showConnectionError() {
        HomeView homeView = getView();
        if (homeView != null) homeView.showConnectionError();
    }

    /**
     * Same rule: skipped when no view is attached.
     */
    @Override
    public void updateLocation() {
        HomeView homeView = getView();
        if (homeView != null) homeView.updateLocation();
    }
}
