package com.jm.joinmamas.matching.communication;

import com.jm.joinmamas.chat.ui.viewmodel.ChatUserInfoViewModel;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.view.MatchingView;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewModel;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewState;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import java.util.List;

import unnamed.PresenterViewBus;

/**
 * Stands between the view and the presenter. User actions are always forwarded to the presenter.
 * Navigation goes through the navigation resolver. Display calls reach the view only while one is
 * attached and are otherwise dropped.
 */
public class MatchingCommunicationBus
        extends PresenterViewBus<MatchingViewModel, MatchingView.MatchingError, MatchingView, MatchingPresenter, MatchingViewState>
        implements MatchingPresenter, MatchingView {

    public MatchingCommunicationBus(MatchingPresenter presenter, MatchingViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    @Override
    public void onLoadMore() {
        getPresenter().onLoadMore();
    }

    @Override
    public void onLocationPermissionGranted() {
        getPresenter().onLocationPermissionGranted();
    }

    @Override
    public void onLocationPermissionDenied() {
        getPresenter().onLocationPermissionDenied();
    }

    @Override
    public void onRetryClicked() {
        getPresenter().onRetryClicked();
    }

    @Override
    public void setScrollPosition(int position, int offset) {
        getPresenter().setScrollPosition(position, offset);
    }

    @Override
    public void onUserClicked(UserViewModel userViewModel) {
        getPresenter().onUserClicked(userViewModel);
    }

    @Override
    public void onUserSelected(UserViewModel userViewModel, int position) {
        getPresenter().onUserSelected(userViewModel, position);
    }

    @Override
    public void onUserRated(UserViewModel userViewModel, float rating) {
        getPresenter().onUserRated(userViewModel, rating);
    }

    @Override
    public void resolveLocationError(StatusErrorWrapper wrapper) {
        // Navigation calls go to the navigation resolver instead of to the view, so they have no
        // view null check here.
        getNavigationResolver().apply(MatchingView::resolveLocationError, wrapper);
    }

    @Override
    public void openLocationSettings() {
        getNavigationResolver().apply(MatchingView::openLocationSettings);
    }

    @Override
    public void openChat(ChatUserInfoViewModel chatUserInfoViewModel) {
        getNavigationResolver().apply(MatchingView::openChat, chatUserInfoViewModel);
    }

    @Override
    public void hideLoading() {
        // getView() can return null when no view is attached. The call is then skipped, and
        // nothing is queued here.
        MatchingView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showLocationPermissionRequest() {
        MatchingView view = getView();
        if (view != null) {
            view.showLocationPermissionRequest();
        }
    }

    @Override
    public void showEmptyState3() {
        MatchingView view = getView();
        if (view != null) {
            view.showEmptyState3();
        }
    }

    @Override
    public void finishWithResult() {
        MatchingView view = getView();
        if (view != null) {
            view.finishWithResult();
        }
    }

    @Override
    public void showUsers(List<UserViewModel> data) {
        MatchingView view = getView();
        if (view != null) {
            view.showUsers(data);
        }
    }

    @Override
    public void onVisibleRangeChanged(int firstVisiblePosition, int lastVisiblePosition) {
        MatchingView view = getView();
        if (view != null) {
            view.onVisibleRangeChanged(firstVisiblePosition, lastVisiblePosition);
        }
    }

    @Override
    public void showUserCard(UserViewModel userViewModel, int position) {
        MatchingView view = getView();
        if (view != null) {
            view.showUserCard(userViewModel, position);
        }
    }

    @Override
    public void showGoogleApiError() {
        MatchingView view = getView();
        if (view != null) {
            view.showGoogleApiError();
        } else {
            // Unlike the other display calls, a missing view here clears the saved view state
            // instead of doing nothing.
            viewState.clear();
        }
    }
}
