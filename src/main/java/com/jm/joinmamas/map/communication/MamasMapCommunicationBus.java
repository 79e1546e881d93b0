/*
 * Sits between the map presenter and its view and implements both interfaces. Calls from the view
 * side go unchanged to the wrapped presenter through getPresenter(). Calls toward the view go
 * either through the navigation resolver or straight to the current view after a null check. Map
 * state that arrives while no view is attached is stored in the view state so it can be shown
 * later, while location, user-info and clear calls are dropped in that case.
 */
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

public class MamasMapCommunicationBus extends PresenterViewBus<MamasMapViewModel, MamasMapView.MamasMapError, MamasMapView, MamasMapPresenter, MamasMapViewState>
        implements MamasMapPresenter, MamasMapView {

    /**
     * Both arguments go to the PresenterViewBus superclass, which supplies getPresenter(),
     * getView(), getNavigationResolver() and the viewState field used below.
     */
    public MamasMapCommunicationBus(MamasMapPresenter presenter, MamasMapViewState viewState) {
        super(presenter, viewState);
    }

    // ----- MamasMapPresenter -----

    @Override
    public void onViewResumed() {
        // Each presenter method below is a direct pass-through with no null or lifecycle checks of
        // its own.
        getPresenter().onViewResumed();
    }

    @Override
    public void onViewPaused() {
        getPresenter().onViewPaused();
    }

    @Override
    public void onMapReady() {
        getPresenter().onMapReady();
    }

    @Override
    public void refreshLocation() {
        getPresenter().refreshLocation();
    }

    @Override
    public void onCameraChanged(LatLng target, float zoom, int reason) {
        // Camera target, zoom and reason are forwarded untouched, with no filtering in the bus.
        getPresenter().onCameraChanged(target, zoom, reason);
    }

    @Override
    public void moveToCurrentLocation() {
        getPresenter().moveToCurrentLocation();
    }

    @Override
    public void onUserMarkerClicked(UserViewModel user) {
        getPresenter().onUserMarkerClicked(user);
    }

    @Override
    public void requestLocation() {
        getPresenter().requestLocation();
    }

    @Override
    public void onLocationPermissionDenied() {
        getPresenter().onLocationPermissionDenied();
    }

    @Override
    public void requestLocationPermission() {
        getPresenter().requestLocationPermission();
    }

    @Override
    public void loadUsers() {
        getPresenter().loadUsers();
    }

    // ----- MamasMapView -----

    @Override
    public void showStatusError(StatusErrorWrapper wrapper) {
        // This method and showOpenSettingsDialog go through the navigation resolver instead of calling
        // the view directly, unlike the updates below.
        getNavigationResolver().dispatch(MamasMapView::showStatusError, wrapper);
    }

    @Override
    public void showOpenSettingsDialog() {
        getNavigationResolver().dispatch(MamasMapView::showOpenSettingsDialog);
    }

    @Override
    public void showMapStateUpdate(MamasMapStateModel state) {
        // getView() is read once into a local, so the null check and the call use the same
        // reference.
        MamasMapView view = getView();
        if (view != null) {
            view.showMapStateUpdate(state);
        } else {
            // No view attached yet: keep the state for the first render
            viewState.setstateContentFirstTime(state);
        }
    }

    @Override
    public void openUserInfo(UserViewModel userViewModel) {
        // Unlike map state, a user-info request made while no view is attached is not kept and is
        // lost.
        MamasMapView view = getView();
        if (view != null) {
            view.openUserInfo(userViewModel);
        }
    }

    @Override
    public void onLocationUpdated(Location location) {
        // A location update with no view attached is likewise discarded rather than queued.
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
