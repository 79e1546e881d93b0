/*
 * Drives a map-based place picker. A point comes from a GetLocation source, a map click, a marker
 * drag, an address search pick or a default address. Each new point replaces the
 * PlaceSelectorViewModel, which is pushed to the attached view and usually reverse-geocoded into
 * an address. Location loads and address lookups are held in two separate CompositeSubscriptions.
 * A new reverse lookup clears only the address group, and destroy clears both. attachView must run
 * before any callback, because almost every path uses the view and the error handler it builds.
 * The addressSelected flag links a running search to the next keyboard hide.
 */
package com.jm.joinmamas.placeselector.ui.presenter;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationPermissionRequiredException;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.placeselector.ui.view.PlaceSelectorView;
import com.jm.joinmamas.placeselector.ui.viewmodel.PlaceSelectorViewModel;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.ArrayList;
import java.util.List;

import unnamed.RxTransformers;
import unnamed.Acceptor;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PlaceSelectorPresenterImpl implements Acceptor<PlaceSelectorViewModel>, PlaceSelectorPresenter {

    /**
     * Given to RxTransformers.loading for each location load: show calls view.loadIfNoData and
     * hide calls view.onContentLoaded.
     */
    private final Runnable hideProgressAction = this::hideProgress;
    private final Runnable showProgressAction = this::showProgress;
    /**
     * Used for the initial load, for showCurrentLocation and for the permission probe in
     * onPermissionNotRequested.
     */
    private GetLocation currentLocationRequest;
    /**
     * Used when permission is denied, or when setupDefaultAddress gets a null or empty address.
     */
    private GetLocation fallbackLocationRequest;
    private PlaceSelectorView view;
    private PlaceSelectorViewModel viewModel;
    private HandleError<PlaceSelectorView.PlaceSelectorError> errorHandler;
    private AddressFromLocation addressFromLocation;
    /**
     * Location loads live here and are only cancelled by destroy.
     */
    private CompositeSubscription locationSubscriptions = new CompositeSubscription();
    /**
     * Reverse lookups, name searches and the default-address lookup share this group, so
     * resolveAddress clearing it also cancels a pending search.
     */
    private CompositeSubscription addressSubscriptions = new CompositeSubscription();
    /**
     * Starts true, so onKeyboardHidden does nothing until a search has set it false.
     */
    private boolean addressSelected = true;
    private ProfileManager profileManager;
    private CurrentLocationManager currentLocationManager;

    /**
     * Filled only by the initial load; the view model shown on the map is not changed by it.
     */
    private PlaceSelectorViewModel defaultLocationViewModel;

    public PlaceSelectorPresenterImpl(GetLocation currentLocationRequest, GetLocation fallbackLocationRequest, AddressFromLocation addressFromLocation, ProfileManager profileManager, CurrentLocationManager currentLocationManager) {
        // Starts at 0,0 until a point arrives, and updateProfileLocation skips a latitude or
        // longitude of 0.
        this.viewModel = new PlaceSelectorViewModel(new LatLng(0, 0), true, false);
        this.currentLocationRequest = currentLocationRequest;
        this.fallbackLocationRequest = fallbackLocationRequest;
        this.addressFromLocation = addressFromLocation;
        this.profileManager = profileManager;
        this.currentLocationManager = currentLocationManager;
    }

    @Override
    public void init(Bundle savedInstanceState, Bundle persistentState) {
        initialize();
    }

    @Override
    public void saveState(Bundle state) {

    }

    @Override
    public void destroy() {
        // clear unsubscribes everything but keeps each composite usable for later adds.
        locationSubscriptions.clear();
        addressSubscriptions.clear();
    }

    @Override
    public void attachView(PlaceSelectorView view) {
        this.view = view;
        // Built for each attached view, so errors map to that view's PlaceSelectorError through
        // the location and Retrofit mappers.
        this.errorHandler = HandleError.forView(view, PlaceSelectorView.PlaceSelectorError.class)
                .withMapper(LocationErrorMapper.get())
                .withMapper(RetrofitErrorMapper.get())
                .build();
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void showCurrentLocation() {
        // Both this and the fallback path pass true as the third view-model flag.
        loadLocation(currentLocationRequest, true);
    }

    @Override
    public void onLocationPermissionDenied() {
        loadLocation(fallbackLocationRequest, true);
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        marker.hideInfoWindow();
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        // The second flag is false here but true for map clicks, and unlike onMapClick this also
        // refreshes the map.
        viewModel = new PlaceSelectorViewModel(marker.getPosition(), false, false);
        view.setData(viewModel);
        view.refreshMap();
        view.showContent();
        resolveAddress();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        viewModel = new PlaceSelectorViewModel(latLng, true, false);
        view.setData(viewModel);
        view.showContent();
        resolveAddress();
    }

    /**
     * Replaces the view model without pushing it to the view; the next setData call shows it.
     */
    @Override
    public void accept(PlaceSelectorViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Runs on RxTransformers.schedulers with progress shown while loading. Success goes to
     * showLocation and failure to handleError.
     */
    private void loadLocation(GetLocation location, Boolean currentLocation) {
        locationSubscriptions.add(
                location.get()
                        .compose(RxTransformers.schedulers())
                        .compose(RxTransformers.loading(showProgressAction, hideProgressAction))
                        .subscribe(
                                l -> showLocation(currentLocation, l),
                                this::handleLocationError
                        ));
    }

    private void showLocation(Boolean currentLocation, Location l) {
        // The view model must be set before resolveAddress and updateProfileLocation, since both
        // read its coordinates.
        viewModel = new PlaceSelectorViewModel(new LatLng(l.getLatitude(), l.getLongitude()), true, currentLocation);
        view.setData(viewModel);
        view.refreshMap();
        view.showContent();
        resolveAddress();
        updateProfileLocation();

    }

    private void handleLocationError(Throwable e) {
        handleError(e);
    }

    /**
     * Unlike loadLocation, this leaves viewModel alone. It only records the default model and
     * shows the user's location.
     */
    private void loadInitialLocation(GetLocation location) {
        locationSubscriptions.add(
                location.get()
                        .compose(RxTransformers.schedulers())
                        .compose(RxTransformers.loading(showProgressAction, hideProgressAction))
                        .subscribe(
                                this::showDefaultLocation,
                                this::handleInitError
                        ));
    }

    private void showDefaultLocation(Location location) {
        defaultLocationViewModel = new PlaceSelectorViewModel(new LatLng(location.getLatitude(), location.getLongitude()), true, false);
        view.showMyLocation(location);
    }

    private void handleInitError(Throwable e) {
        handleError(e);
    }

    /**
     * A ResolutionRequiredException hands its status to the view so it can show the resolution
     * prompt. Every other error goes through the mapped errorHandler.
     */
    private void handleError(Throwable e) {
        if (e instanceof ResolutionRequiredException) {
            view.showLocationResolution(((ResolutionRequiredException) e).getStatus());
        } else {
            errorHandler.handle(e);
        }
    }

    public void updateProfileLocation() {
        // For example, 40.4, -3.7 triggers a fetch, but 0, 10 or the initial 0, 0 does not.
        if (viewModel != null && viewModel.getLatitude() != 0 && viewModel.getLongitude() != 0) {
            // This subscription is not stored in either group. Success only asks for a location
            // refresh, and the returned User is unused.
            profileManager.fetchNearbyProfile(viewModel.getLatitude(), viewModel.getLongitude())
                    .compose(RxTransformers.schedulers())
                    .subscribe(this::onUserLoaded, this::handleProfileError);
        }
    }

    private void onUserLoaded(User user) {
        currentLocationManager.requestLocationRefresh();
    }

    private void handleProfileError(Throwable throwable) {
        handleError(throwable);
    }

    private void resolveAddress() {
        // Clearing first keeps an older lookup from writing its address over a newer point.
        addressSubscriptions.clear();
        view.showAddressSearching();
        Subscription d = addressFromLocation.getDetailsForLocation(new Location(viewModel.getLatitude(), viewModel.getLongitude()))
                .filter(PlaceSelectorPresenterImpl::isValidData)
                .map(LocationDetailData::getAddressForEventCard)
                .compose(RxTransformers.schedulers())
                .subscribe(this::showAddress, errorHandler::handle);
        addressSubscriptions.add(d);
    }

    /**
     * True only for a non-null result.
     */
    private static Boolean isValidData(LocationDetailData locationDetailData) {
        if(locationDetailData != null){
            return true;
        } else {
            return false;
        }
    }

    private void showAddress(String s) {
        view.hideAddressSearching();
        // Sets the address on whichever view model is current when the result arrives.
        viewModel.setAddress(s);
        view.setData(viewModel);
        view.refreshMap();
        view.showContent();
    }

    @Override
    public void onLocationButtonClick() {
        view.requestLocationPermission();
    }

    @Override
    public void onMapLoaded() {
        view.centerOnLocation();
    }

    @Override
    public void onLocationPermissionGranted() {
        showCurrentLocation();
    }

    @Override
    public void saveHomeLocation() {
        view.notifySelected();
    }

    @Override
    public void searchAddress(String address) {
        // An empty query clears the results and hides the home location without starting a lookup.
        // A null query would throw here.
        if (address.isEmpty()) {
            view.showAddressResults(new ArrayList<>());
            view.hideAddressSearching();
            view.hideHomeLocation();
        } else if (address.length() > 0) {
            // Marks a search in progress so that onKeyboardHidden will show the content
            // again.
            addressSelected = false;
            view.showAddressResults(new ArrayList<>());
            view.hideHomeLocation();
            view.showAddressSearching();
            // Earlier searches are not cleared, so several can run at once, and each result
            // replaces the shown list.
            Subscription d = addressFromLocation.getDetailsForName(address)
                    .compose(RxTransformers.schedulers())
                    .subscribe(this::showSearchResults, this::handleSearchError);
            addressSubscriptions.add(d);
        }
    }

    private void showSearchResults(List<LocationDetailData> addresses) {
        view.hideAddressSearching();
        view.showAddressResults(addresses);
    }

    /**
     * Search errors only stop the indicator and are not passed to errorHandler.
     */
    private void handleSearchError(Throwable throwable) {
        view.hideAddressSearching();
    }

    @Override
    public void setupDefaultAddress(String defaultAddress) {
        // A null or empty address falls back to the fallback location load.
        if (defaultAddress != null && !defaultAddress.isEmpty()) {
            Subscription d = addressFromLocation.getDetailsForName(defaultAddress)
                    .subscribe(this::setDefaultAddress, errorHandler::handle);
            addressSubscriptions.add(d);
        } else {
            onLocationPermissionDenied();
        }
    }

    private void setDefaultAddress(List<LocationDetailData> defaultAddress) {
        // An empty result leaves the map unchanged. Otherwise only the first match is used, with
        // its own address and no reverse lookup.
        if (defaultAddress.size() > 0) {
            LocationDetailData address = defaultAddress.get(0);
            viewModel = new PlaceSelectorViewModel(address.getLatLng(), true, true);
            viewModel.setAddress(address.getAddressForEventCard());
            view.setData(viewModel);
            view.refreshMap();
            view.showContent();
        }
    }

    @Override
    public void onKeyboardHidden() {
        // Only the first keyboard hide after a search re-shows the content, because the flag is
        // set back at once.
        if (!addressSelected) {
            addressSelected = true;
            view.showContent();
        }
    }

    private void hideProgress() {
        view.onContentLoaded();
    }

    private void showProgress() {
        view.loadIfNoData();
    }

    @Override
    public void onAddressSelected(LocationDetailData address) {
        // The address comes from the search result, so no reverse lookup is started.
        addressSelected = true;
        viewModel = new PlaceSelectorViewModel(address.getLatLng(), true, true);
        viewModel.setAddress(address.getAddressForEventCard());
        view.setData(viewModel);
        view.refreshMap();
        view.showContent();
    }

    @Override
    public void onPermissionNotRequested() {
        // Asks for the current location only to find out whether permission is missing, and the
        // location itself is discarded.
        locationSubscriptions.add(
                currentLocationRequest.get()
                        .compose(RxTransformers.schedulers())
                        .compose(RxTransformers.loading(showProgressAction, hideProgressAction))
                        .subscribe(
                                PlaceSelectorPresenterImpl::ignoreLocation,
                                this::handleLocationPermissionError
                        ));
    }

    private void handleLocationPermissionError(Throwable e) {
        // Only a missing-permission error is reported; any other failure is ignored.
        if (e instanceof LocationPermissionRequiredException) {
            errorHandler.handle(e);
        }
    }

    private static void ignoreLocation(Location location) {
    }

    public void initialize() {
        // Called from init, so each init starts an initial location load.
        loadInitialLocation(currentLocationRequest);
    }

}
