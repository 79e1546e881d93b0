package com.jm.joinmamas.map.ui.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.map.ui.view.MamasMapView;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;

import unnamed.MvpPresenter;

/**
 * What MamasMapFragment and MamasClusterManager ask of the map presenter.
 */
public interface MamasMapPresenter extends MvpPresenter<MamasMapView> {

    /**
     * The my-location button: the camera goes to the user's location and the mums there load.
     */
    void moveToCurrentLocation();

    /**
     * Asks for the location only to find out whether the permission is there; without it the view
     * is told to ask for it.
     */
    void requestLocationPermission();

    /**
     * The permission or the location settings were granted: the map moves to the user's location.
     */
    void requestLocation();

    /**
     * Reloads the map from its state, with the default location when the cache is stale.
     */
    void refreshLocation();

    void onLocationPermissionDenied();

    void onViewResumed();

    void onViewPaused();

    void onMapReady();

    void onUserMarkerClicked(UserViewModel user);

    void onCameraChanged(LatLng mapCenter, float zoom, int radius);

    void loadUsers();
}
