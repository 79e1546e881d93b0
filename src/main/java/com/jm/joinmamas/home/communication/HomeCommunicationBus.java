/*
 * Sits between the home screen and its presenter, implementing both interfaces so each side can
 * talk to the other through one object. Calls from the view, such as clicks, permission results
 * and data loading, are forwarded straight to the presenter obtained from the base class.
 * Navigation-style calls from the presenter go to the navigation resolver as a HomeView method
 * reference, plus any argument, rather than being made on the view directly. The two one-shot
 * actions, feedback and sharing, are called on the current view only when one is attached.
 */
package com.jm.joinmamas.home.communication;

import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.home.ui.view.HomeView;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewModel;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewState;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import unnamed.PresenterViewBus;

public class HomeCommunicationBus extends PresenterViewBus<HomeViewModel, HomeView.HomeError, HomeView, HomePresenter, HomeViewState> implements HomePresenter, HomeView {

    public HomeCommunicationBus(HomePresenter presenter, HomeViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onPermissionDenied() {
        getPresenter().onPermissionDenied();
    }

    @Override
    public void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void loadData() {
        getPresenter().loadData();
    }

    @Override
    public void onMapClicked() {
        getPresenter().onMapClicked();
    }

    @Override
    public void onBestMatchClicked() {
        getPresenter().onBestMatchClicked();
    }

    @Override
    public void onSeeAllMatchesClicked() {
        getPresenter().onSeeAllMatchesClicked();
    }

    @Override
    public void onRecommendAppClicked() {
        getPresenter().onRecommendAppClicked();
    }

    @Override
    public void onSendFeedbackClicked() {
        getPresenter().onSendFeedbackClicked();
    }

    @Override
    public void resolveLocationStatus(StatusErrorWrapper statusErrorWrapper) {
        getNavigationResolver().dispatch(HomeView::resolveLocationStatus, statusErrorWrapper);
    }

    @Override
    public void showOpenSettingsDialog() {
        getNavigationResolver().dispatch(HomeView::showOpenSettingsDialog);
    }

    @Override
    public void openMatchingMap() {
        getNavigationResolver().dispatch(HomeView::openMatchingMap);
    }

    @Override
    public void openMatchingList() {
        getNavigationResolver().dispatch(HomeView::openMatchingList);
    }

    @Override
    public void showUserInfo(UserViewModel user) {
        getNavigationResolver().dispatch(HomeView::showUserInfo, user);
    }

    @Override
    public void sendFeedback() {
        // Unlike the dispatched calls above, this goes straight to the current view. When no view
        // is attached, the request is silently dropped.
        HomeView homeView = getView();
        if (homeView != null) homeView.sendFeedback();
    }

    @Override
    public void shareAppLink() {
        HomeView homeView = getView();
        if (homeView != null) homeView.shareAppLink();
    }
}
