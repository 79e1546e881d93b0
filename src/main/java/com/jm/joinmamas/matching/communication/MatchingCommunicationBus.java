/*
 * Sits between the matching screen and its presenter, implementing both interfaces so each side
 * can call it in place of the other. Presenter calls from the view are forwarded straight to
 * getPresenter(). View calls from the presenter go one of two ways. The status error, the settings
 * dialog and chat user info are handed to the navigation resolver as a MatchingView method
 * reference. List and progress updates go to getView() and are dropped when no view is attached.
 * recreateList is the only call that records the request in the shared view state when there is no
 * view.
 */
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

public class MatchingCommunicationBus
        extends PresenterViewBus<MatchingViewModel, MatchingView.MatchingError, MatchingView, MatchingPresenter, MatchingViewState>
        implements MatchingPresenter, MatchingView {

    public MatchingCommunicationBus(MatchingPresenter presenter, MatchingViewState viewState) {
        super(presenter, viewState);
    }

    /**
     * Each presenter method is passed through unchanged and synchronously, in the caller's thread
     * and order.
     */
    @Override
    public void refresh() {
        getPresenter().refresh();
    }

    @Override
    public void loadMoreUsers() {
        getPresenter().loadMoreUsers();
    }

    @Override
    public void startLocationUpdates() {
        getPresenter().startLocationUpdates();
    }

    @Override
    public void loadLocation() {
        getPresenter().loadLocation();
    }

    @Override
    public void onLocationPermissionDenied() {
        getPresenter().onLocationPermissionDenied();
    }

    @Override
    public void setScrollPosition(int position, int offset) {
        getPresenter().setScrollPosition(position, offset);
    }

    @Override
    public void onMeetClicked(UserViewModel userViewModel) {
        getPresenter().onMeetClicked(userViewModel);
    }

    @Override
    public void onUserCardClicked(UserViewModel userViewModel, int position) {
        getPresenter().onUserCardClicked(userViewModel, position);
    }

    @Override
    public void onActiveTimeReported(UserViewModel userViewModel, float rating) {
        getPresenter().onActiveTimeReported(userViewModel, rating);
    }

    @Override
    public void showStatusError(StatusErrorWrapper wrapper) {
        // Unlike the list updates below, this call is not checked against getView(); delivery when
        // no view is attached is left to getNavigationResolver().dispatch.
        getNavigationResolver().dispatch(MatchingView::showStatusError, wrapper);
    }

    @Override
    public void showOpenSettingsDialog() {
        getNavigationResolver().dispatch(MatchingView::showOpenSettingsDialog);
    }

    @Override
    public void showChatUserInfo(ChatUserInfoViewModel chatUserInfoViewModel) {
        getNavigationResolver().dispatch(MatchingView::showChatUserInfo, chatUserInfoViewModel);
    }

    @Override
    public void addProgressItem() {
        // The view is read once into a local, so the null check and the call use the same
        // reference even if the view detaches in between.
        MatchingView view = getView();
        if (view != null) {
            view.addProgressItem();
        }
    }

    @Override
    public void removeProgressItem() {
        MatchingView view = getView();
        if (view != null) {
            view.removeProgressItem();
        }
    }

    @Override
    public void startLoadingMore() {
        MatchingView view = getView();
        if (view != null) {
            view.startLoadingMore();
        }
    }

    @Override
    public void finishLoadingMore() {
        MatchingView view = getView();
        if (view != null) {
            view.finishLoadingMore();
        }
    }

    @Override
    public void showUsers(List<UserViewModel> data) {
        // With no view attached the new list is not stored here; only recreateList below keeps a
        // pending request.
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
    public void recreateList() {
        MatchingView view = getView();
        if (view != null) {
            view.recreateList();
        } else {
            // Kept for the next view, which rebuilds its list from the saved data on attach.
            viewState.requestRefresh();
        }
    }
}
