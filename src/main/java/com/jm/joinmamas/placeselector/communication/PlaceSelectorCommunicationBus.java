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

/**
 * Presenter methods forward unconditionally. View methods either go through the navigation
 * resolver or are dropped when no view is attached.
 */
public class PlaceSelectorCommunicationBus extends PresenterViewBus<PlaceSelectorViewModel, PlaceSelectorView.PlaceSelectorError, PlaceSelectorView, PlaceSelectorPresenter, PlaceSelectorViewState> implements PlaceSelectorPresenter, PlaceSelectorView {

    public PlaceSelectorCommunicationBus(PlaceSelectorPresenter presenter, PlaceSelectorViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void onMapReady() {
        // getPresenter() is not null-checked; the presenter passed to the constructor is assumed
        // present for every call.
        getPresenter().onMapReady();
    }

    @Override
    public void onMyLocationClicked() {
        getPresenter().onMyLocationClicked();
    }

    @Override
    public void onConfirmClicked() {
        getPresenter().onConfirmClicked();
    }

    @Override
    public void onSearchCleared() {
        getPresenter().onSearchCleared();
    }

    @Override
    public void setupLanguage(String deviceLocaleLanguage) {
        getPresenter().setupLanguage(deviceLocaleLanguage);
    }

    @Override
    public void setupDefaultAddress(String country_shortname) {
        getPresenter().setupDefaultAddress(country_shortname);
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
        getPresenter().onMapClick(latLng);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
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
    public void onSuggestionSelected(LocationDetailData location) {
        getPresenter().onSuggestionSelected(location);
    }

    @Override
    public void showLocationError(StatusErrorWrapper statusErrorWrapper) {
        // Error display and closing go through the navigation resolver rather than straight to the
        // view, unlike the getView() calls below.
        getNavigationResolver().navigateWith(PlaceSelectorView::showLocationError, statusErrorWrapper);
    }

    @Override
    public void closeWithResult() {
        getNavigationResolver().navigate(PlaceSelectorView::closeWithResult);
    }

    @Override
    public void requestLocationPermission() {
        // With no view attached the call is dropped; nothing is queued, so a later view does not
        // receive it.
        PlaceSelectorView view = getView();
        if (view != null) {
            view.requestLocationPermission();
        }
    }

    @Override
    public void showSearchProgress() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showSearchProgress();
        }
    }

    @Override
    public void hideSearchProgress() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.hideSearchProgress();
        }
    }

    @Override
    public void clearSuggestions() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.clearSuggestions();
        }
    }

    @Override
    public void showSuggestions(List<LocationDetailData> data) {
        // The list is passed on as given, with no copy and no null check.
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showSuggestions(data);
        }
    }

    @Override
    public void showNoResults() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showNoResults();
        }
    }

    @Override
    public void showLocation(Location location) {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.showLocation(location);
        }
    }

    @Override
    public void enableConfirmButton() {
        PlaceSelectorView view = getView();
        if (view != null) {
            view.enableConfirmButton();
        }
    }
}
