package com.jm.joinmamas.map.communication;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.map.model.MamasMapStateModel;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.map.ui.view.MamasMapView;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewState;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import unnamed.PresenterViewBus;

/**
 * Implements both presenter and view. Presenter events pass straight through, while view updates
 * depend on whether a view is attached.
 */
public class MamasMapCommunicationBus extends PresenterViewBus<MamasMapViewModel, MamasMapView.MamasMapError, MamasMapView, MamasMapPresenter, MamasMapViewState>
        implements MamasMapPresenter, MamasMapView {

    /**
     * The presenter passed in is the one the bus wraps. viewState receives map state that arrives
     * while no view is attached.
     */
    public MamasMapCommunicationBus(MamasMapPresenter presenter, MamasMapViewState viewState) {
        super(presenter, viewState);
    }

    // ----- MamasMapPresenter -----

    @Override
    public void onStart() {
        getPresenter().onStart();
    }

    @Override
    public void onStop() {
        getPresenter().onStop();
    }

    @Override
    public void onDestroy() {
        getPresenter().onDestroy();
    }

    @Override
    public void onRefresh() {
        getPresenter().onRefresh();
    }

    @Override
    public void onCameraChanged(LatLng target, float zoom, int reason) {
        getPresenter().onCameraChanged(target, zoom, reason);
    }

    @Override
    public void onLocationButtonClick() {
        getPresenter().onLocationButtonClick();
    }

    @Override
    public void onUserSelected(UserViewModel user) {
        getPresenter().onUserSelected(user);
    }

    @Override
    public void onPermissionGranted() {
        getPresenter().onPermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
        getPresenter().onPermissionDenied();
    }

    @Override
    public void onRetry() {
        getPresenter().onRetry();
    }

    @Override
    public void onLoadMore() {
        getPresenter().onLoadMore();
    }

    // ----- MamasMapView -----

    @Override
    public void showStatusError(StatusErrorWrapper wrapper) {
        // This method and finishWithResult go through the navigation resolver instead of calling
        // the view directly, unlike the updates below.
        getNavigationResolver().navigate(MamasMapView::showStatusError, wrapper);
    }

    @Override
    public void finishWithResult() {
        getNavigationResolver().navigate(MamasMapView::finishWithResult);
    }

    @Override
    public void showMapStateUpdate(MamasMapStateModel state) {
        MamasMapView view = getView();
        if (view != null) {
            view.showMapStateUpdate(state);
        } else {
            // No view attached yet: keep the state for the first render
            viewState.setstateContentFirstTime(state);
        }
    }

    /**
     * This method and the two below do nothing when no view is attached. The call is not stored or
     * replayed later.
     */
    @Override
    public void openUserInfo(UserViewModel userViewModel) {
        MamasMapView view = getView();
        if (view != null) {
            view.openUserInfo(userViewModel);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        MamasMapView view = getView();
        if (view != null) {
            view.onLocationUpdated(location);
        }
    }

    @Override
    public void clearUserLocation() {
        MamasMapView view = getView();
        if (view != null) {
            view.clearUserLocation();
        }
    }

}
