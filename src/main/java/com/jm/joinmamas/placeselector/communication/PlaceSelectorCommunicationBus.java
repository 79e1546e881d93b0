/*
 * Sits between the place selector presenter and view, implementing both interfaces. Presenter
 * methods, mostly user and map events, go straight to getPresenter(). Most view methods reach the
 * currently attached view only when one exists and are dropped otherwise. The two navigation
 * calls, showLocationResolution and notifySelected, go through the navigation resolver instead of
 * the null check, so their delivery is up to it.
 */
package com.jm.joinmamas.placeselector.communication;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.placeselector.ui.presenter.PlaceSelectorPresenter;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorView;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewModel;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewState;
import com.jm.joinmamas.user.model.profile.Location;

import java.util.List;

import unnamed.PresenterViewBus;

public class PlaceSelectorCommunicationBus extends PresenterViewBus<PlaceSelectorViewModel, PlaceSelectorView.PlaceSelectorError, PlaceSelectorView, PlaceSelectorPresenter, PlaceSelectorViewState> implements PlaceSelectorPresenter, PlaceSelectorView {

    public PlaceSelectorCommunicationBus(PlaceSelectorPresenter presenter, PlaceSelectorViewState viewState) {
        // PresenterViewBus supplies getPresenter, getView and getNavigationResolver from these two
        // objects.
        super(presenter, viewState);
    }

    @Override
    public void onPermissionNotRequested() {
        // This method and the presenter-side ones through onAddressSelected forward with no null
        // check, so a presenter must be set.
        getPresenter().onPermissionNotRequested();
    }

    @Override
    public void showCurrentLocation() {
        getPresenter().showCurrentLocation();
    }

    @Override
    public void saveHomeLocation() {
        getPresenter().saveHomeLocation();
    }

    @Override
    public void onKeyboardHidden() {
        getPresenter().onKeyboardHidden();
    }

    @Override
    public void searchAddress(String deviceLocaleLanguage) {
        // The device locale language is passed on unchanged; the presenter does the search.
        getPresenter().searchAddress(deviceLocaleLanguage);
    }

    @Override
    public void setupDefaultAddress(String country_shortname) {
        // The country short name is passed through as given.
        getPresenter().setupDefaultAddress(country_shortname);
    }

    @Override
    public void onLocationButtonClick() {
        getPresenter().onLocationButtonClick();
    }

    @Override
    public void onMapLoaded() {
        getPresenter().onMapLoaded();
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
    public void onMapClick(LatLng latLng) {
        // The tapped LatLng goes to the presenter unchanged.
        getPresenter().onMapClick(latLng);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        // The three drag callbacks are forwarded in the order the map sends them; the bus keeps no
        // drag state.
        getPresenter().onMarkerDragStart(marker);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        getPresenter().onMarkerDrag(marker);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        getPresenter().onMarkerDragEnd(marker);
    }

    @Override
    public void onAddressSelected(LocationDetailData location) {
        // The chosen search result is forwarded unchanged.
        getPresenter().onAddressSelected(location);
    }

    @Override
    public void showLocationResolution(StatusErrorWrapper statusErrorWrapper) {
        // Dispatched as a method reference plus argument rather than called on the view, so the
        // resolver decides when a view receives it.
        getNavigationResolver().dispatch(PlaceSelectorView::showLocationResolution, statusErrorWrapper);
    }

    @Override
    public void notifySelected() {
        // Same navigation route as showLocationResolution, with no argument.
        getNavigationResolver().dispatch(PlaceSelectorView::notifySelected);
    }

    @Override
    public void showOpenSettingsDialog() {
        // getView is read once into a local, so the null check and the call use the same
        // reference. With no view attached, the call is lost.
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showOpenSettingsDialog();
        }
    }

    @Override
    public void showAddressSearching() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showAddressSearching();
        }
    }

    @Override
    public void hideAddressSearching() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.hideAddressSearching();
        }
    }

    @Override
    public void hideKeyboard() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.hideKeyboard();
        }
    }

    @Override
    public void showAddressResults(List<LocationDetailData> data) {
        // The result list is passed on as is, whether empty or null.
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showAddressResults(data);
        }
    }

    @Override
    public void hideHomeLocation() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.hideHomeLocation();
        }
    }

    @Override
    public void showMyLocation(Location location) {
        PlaceSelectorView view = getView();
        if (view != null) {
            // The location is handed to the view unchanged; with no view it is dropped.
            view.showMyLocation(location);
        }
    }

    @Override
    public void removeAddressMarker() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.removeAddressMarker();
        }
    }

    @Override
    public void refreshMap() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.refreshMap();
        }
    }

    @Override
    public void requestLocationPermission() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.requestLocationPermission();
        }
    }

    /**
     * Like the other view-side calls here, this is dropped when no view is attached, and this
     * class does not replay it later.
     */
    @Override
    public void centerOnLocation() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.centerOnLocation();
        }
    }
}
