package com.jm.joinmamas.placeselector.ui.presenter;

import com.google.android.gms.maps.GoogleMap;
import com.jm.joinmamas.placeselector.ui.view.AddressAdapter;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorView;

import unnamed.MvpPresenter;

/**
 * Presenter of the place picker. The map hands it taps and marker drags, the address list the
 * picked search result.
 */
public interface PlaceSelectorPresenter extends MvpPresenter<PlaceSelectorView>,
        GoogleMap.OnMarkerDragListener, GoogleMap.OnMapClickListener, AddressAdapter.IEventListener {

    /**
     * An address given by the caller is looked up and shown; without one the current or default
     * location is shown.
     */
    void setupDefaultAddress(String defaultAddress);

    void searchAddress(String address);

    void onKeyboardHidden();

    void showCurrentLocation();

    /**
     * Asks the user for the location permission.
     */
    void onLocationButtonClick();

    /**
     * Centres the map on the location once the map has loaded.
     */
    void onMapLoaded();

    void onLocationPermissionGranted();

    void onLocationPermissionDenied();

    /**
     * Asks for the location once, so that a missing permission gets requested.
     */
    void onPermissionNotRequested();

    /**
     * Confirms the place under the marker.
     */
    void saveHomeLocation();
}
