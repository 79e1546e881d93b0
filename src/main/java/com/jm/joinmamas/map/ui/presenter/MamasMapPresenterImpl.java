/*
 * Drives a map screen of nearby users. It keeps a state model (location, radius, zoom, bounds
 * flag), restored from the map manager or built from the current location, and loads user lists
 * through the manager to push them to the attached view. Location comes from two getters, the user
 * one and the default one, and each successful result moves the state to that point and reloads
 * users. Work is split over three subscription groups: the live location feed, location requests
 * and data loads. attachView must run before any callback reaches the view, because callbacks use
 * view and the error handler is built there.
 */
package com.jm.joinmamas.map.ui.presenter;

import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.analytics.recomendation.EventLogFileManager;
import com.jm.joinmamas.analytics.recomendation.events.Event;
import com.jm.joinmamas.analytics.recomendation.events.payloads.Find;
import com.jm.joinmamas.analytics.recomendation.events.payloads.FullProfileView;
import com.jm.joinmamas.analytics.recomendation.events.payloads.LocationClickEvent;
import com.jm.joinmamas.analytics.recomendation.events.payloads.LocationPermission;
import com.jm.joinmamas.analytics.recomendation.events.payloads.NoLocationPermission;
import com.jm.joinmamas.api.utils.RetrofitErrorMapper;
import com.jm.joinmamas.api.utils.RetrofitQueryDateWrapper;
import com.jm.joinmamas.mamas.model.MamasModel;
import com.jm.joinmamas.map.model.MamasMapManager;
import com.jm.joinmamas.map.model.MamasMapStateModel;
import com.jm.joinmamas.map.ui.view.MamasMapView;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewModel;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.exceptions.LocationErrorMapper;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.location.CurrentLocationManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.utils.error.HandleError;

import java.util.Date;

import unnamed.RxTransformers;
import unnamed.Acceptor;
import rx.subscriptions.CompositeSubscription;

public class MamasMapPresenterImpl implements MamasMapPresenter, Acceptor<MamasMapViewModel> {

    private final MamasMapManager mapManager;
    private final MamasModel mamasModel;
    private final EventLogFileManager eventLogger;
    private final ProfileModelGetter profileGetter;

    /**
     * Holds the one-shot location requests from subscribeLocation and requestLocationPermission.
     * It is cleared in destroy.
     */
    private CompositeSubscription locationSubscriptions = new CompositeSubscription();
    /**
     * Holds the user loads and the profile location lookup. It is cleared in destroy.
     */
    private CompositeSubscription dataSubscriptions = new CompositeSubscription();
    /**
     * Holds the live location feed. It is filled in onViewResumed and cleared in onViewPaused, so
     * the feed runs only between those two calls.
     */
    private CompositeSubscription locationUpdateSubscriptions = new CompositeSubscription();

    private LocationProvider locationProvider;
    private HandleError<MamasMapView.MamasMapError> errorHandler;
    private GetLocation userLocationGetter;
    private GetLocation defaultLocationGetter;

    private MamasMapView view;
    private MamasMapStateModel stateModel;
    /**
     * Starts empty. It is replaced by each loaded result or by accept.
     */
    private MamasMapViewModel viewModel = new MamasMapViewModel();

    /**
     * These method references are bound once, so every loading transformer gets the same two
     * Runnable instances.
     */
    private Runnable hideLoadingAction = this::hideLoading;
    private Runnable showLoadingAction = this::showLoading;
    private CurrentLocationManager currentLocationManager;

    public MamasMapPresenterImpl(GetLocation userLocationGetter,
                                 GetLocation defaultLocationGetter,
                                 LocationProvider locationProvider,
                                 MamasMapManager mapManager,
                                 MamasModel mamasModel,
                                 EventLogFileManager eventLogger,
                                 ProfileModelGetter profileGetter,
                                 CurrentLocationManager currentLocationManager) {

        this.userLocationGetter = userLocationGetter;
        this.defaultLocationGetter = defaultLocationGetter;
        this.locationProvider = locationProvider;
        this.mapManager = mapManager;
        this.mamasModel = mamasModel;
        this.eventLogger = eventLogger;
        this.profileGetter = profileGetter;
        this.currentLocationManager = currentLocationManager;

        initStateModel();
    }

    private void initStateModel() {
        // A saved state model wins. Only when none is saved is a new one centred on the current or
        // default location, and only then is its radius copied into the view model here.
        stateModel = mapManager.getSavedStateModel();
        if (stateModel == null) {
            stateModel = new MamasMapStateModel(currentLocationManager.getLocationOrDefault());
            viewModel.setRadius(stateModel.getRadius());
        }
    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

    @Override
    public void init(Bundle inState, Bundle outState) {

    }

    @Override
    public void onViewResumed() {
        // Each call adds a new subscription. Pairing it with onViewPaused keeps a single live
        // feed.
        locationUpdateSubscriptions.add(
            locationProvider.getLocationUpdates()
                .compose(RxTransformers.schedulers())
                .subscribe(
                    this::forwardLocation,
                    this::onLocationError
                )
        );
    }

    private void forwardLocation(Location location) {
        view.onLocationUpdated(location);
    }

    /**
     * Any failure in the location feed only removes the user's position from the map. No error is
     * shown.
     */
    private void onLocationError(Throwable e) {
        view.clearUserLocation();
    }

    @Override
    public void onViewPaused() {
        locationUpdateSubscriptions.clear();
    }

    @Override
    public void refreshLocation() {
        // Clears the shown users first, so stale markers are gone before any new load arrives.
        resetMap();

        // When the cache is stale and permission is granted, users load only after the default
        // location arrives (applyLocation calls getUsersInitial). Otherwise the stored state is
        // loaded at once. For example, a fresh cache skips the location request entirely.
        if (!mapManager.isCacheFresh() && locationProvider.hasLocationPermission()) {
            requestDefaultLocation();
        } else {
            getUsersInitial();
        }

        // Runs on its own, only to log whether a profile location could be read.
        dataSubscriptions.add(userLocationGetter.get()
            .subscribe(this::handleProfileLocation,
                this::onProfileLocationError
            ));
    }

    private void handleProfileLocation(com.jm.joinmamas.user.model.profile.Location location) {
        logLocationEvent(location);
    }

    private void onProfileLocationError(Throwable throwable) {
        // A failed lookup is logged as the no-permission event.
        logLocationEvent((com.jm.joinmamas.user.model.profile.Location) null);
    }

    private void logLocationEvent(com.jm.joinmamas.user.model.profile.Location location) {
        String profileId = profileGetter.getProfileSimple().getId();
        // Both event kinds carry the profile id and the current time, formatted by
        // RetrofitQueryDateWrapper.
        String timeStamp = new RetrofitQueryDateWrapper(new Date()).toString();

        if (location == null) {
            eventLogger.record(
                new Event<>(
                    new NoLocationPermission(profileId, timeStamp)
                )
            );
        } else {
            eventLogger.record(
                new Event<>(
                    new LocationPermission(
                        profileId,
                        location.getLatitude(),
                        location.getLongitude(),
                        timeStamp
                    )
                )
            );
        }

        // Set after either branch, so the flag marks that some permission event was recorded,
        // granted or not.
        mapManager.getMamasMapModel().setWasLocationPermissionEventLogged(true);
    }


    private void getUsersInitial() {
        // Uses loadMap, while loadUsers uses fetchMap. Only this path moves the view to the state
        // through showMapStateUpdate.
        dataSubscriptions.add(mapManager.loadMap(stateModel)
            .subscribe(this::onInitialUsers,
                    this::onUsersError));
    }

    private void onInitialUsers(MamasMapViewModel mamasMapViewModel) {
        viewModel = mamasMapViewModel;
        // The radius is taken from the state model, so the loaded model always shows the radius of
        // the current camera or state.
        viewModel.setRadius(stateModel.getRadius());
        // The toolbar gets the number of users in this result and the total reported with it.
        mamasModel.updateMamasToolbarModel(viewModel.getUsers().size(), viewModel.getTotal());
        view.setData(viewModel);
        view.showMapStateUpdate(stateModel);
    }

    private void onUsersError(Throwable throwable) {
        errorHandler.handle(throwable);
    }


    private void resetMap() {
        // Without a location in the state there is nothing to centre on, so the view is left as it
        // is.
        if (stateModel.getLocation() != null) {
            view.setData(new MamasMapViewModel());
            view.showMapStateUpdate(stateModel);
        }
    }

    @Override
    public void loadUsers() {
            // Triggered after camera moves. The result replaces the view model and calls
            // showContent without moving the camera.
            dataSubscriptions.add(mapManager.fetchMap(stateModel)
                    .subscribe(this::onUsersLoaded,
                            this::onUsersLoadError));
    }

    private void onUsersLoaded(MamasMapViewModel mamasMapViewModel) {
        viewModel = mamasMapViewModel;
        viewModel.setRadius(stateModel.getRadius());
        mamasModel.updateMamasToolbarModel(viewModel.getUsers().size(), viewModel.getTotal());
        view.setData(viewModel);
        view.showContent();
    }

    private void onUsersLoadError(Throwable throwable) {
        errorHandler.handle(throwable);
    }


    @Override
    public void onUserMarkerClicked(UserViewModel userViewModel) {
        view.openUserInfo(userViewModel);
        // The distance label falls back to an empty string when the user has no distance.
        new JmEvent()
                .setCategory(JmGoogleAnalytics.mapSource)
                .setAction("tap_details")
                .setLabel(userViewModel.getDistance() != null ? userViewModel.getDistance().toString() : "")
                .send();

        new JmEvent()
                .setCategory("another_profile")
                .setAction(JmGoogleAnalytics.openSource)
                .setLabel(JmGoogleAnalytics.AnotherProfileOpenSource.MAP.getValue())
                .send();

        logProfileView(userViewModel);
    }

    private void logProfileView(UserViewModel userViewModel) {
        String profileId = profileGetter.getProfileSimple().getId();

        // Both records pair the tapped user's id with the own profile id. The profile view is
        // tagged with the source "list".
        eventLogger.record(
            new Event<>(
                new FullProfileView(userViewModel.getId(), profileId, "list")
            )
        );

        eventLogger.record(
            new Event<>(
                new Find(userViewModel.getId(), profileId)
            )
        );
    }

    private void logLocationClick() {
        String profileId = profileGetter.getProfileSimple().getId();

        eventLogger.record(
            new Event<>(
                new LocationClickEvent(profileId)
            )
        );
    }

    @Override
    public void destroy() {
        // CompositeSubscription.clear unsubscribes every member but keeps the group usable. The
        // live location group is left to onViewPaused.
        locationSubscriptions.clear();
        dataSubscriptions.clear();
    }

    @Override
    public void attachView(MamasMapView view) {
        this.view = view;
        // Errors reaching the handler are mapped by the location and Retrofit mappers into
        // MamasMapError values shown by this view.
        errorHandler = HandleError.builder(view, MamasMapView.MamasMapError.class)
                .addMapper(LocationErrorMapper.get())
                .addMapper(RetrofitErrorMapper.get())
                .build();

    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void requestLocation() {
        subscribeLocation(userLocationGetter);
    }

    @Override
    public void moveToCurrentLocation() {
        new JmEvent()
                .setCategory(JmGoogleAnalytics.mapSource)
                .setAction("tap_cur_loc")
                .send();
        subscribeLocation(userLocationGetter);
        logLocationClick();
    }

    public void requestDefaultLocation() {
        subscribeLocation(defaultLocationGetter);
    }

    @Override
    public void onCameraChanged(LatLng mapCenter, float zoom, int radius) {
        // Copies the camera target, radius and zoom into the state and clears the by-bounds flag.
        // It then saves the state so a later initStateModel restores this position. Users are not
        // reloaded here.
        stateModel.setLocation(mapCenter);
        stateModel.setRadius(radius);
        viewModel.setRadius(stateModel.getRadius());
        stateModel.setByBounds(false);
        stateModel.setZoom(zoom);
        mapManager.saveStateModel(stateModel);

    }

    @Override
    public void accept(MamasMapViewModel mamasMapViewModel) {
        // Replaces the held model without pushing it to the view.
        this.viewModel = mamasMapViewModel;
    }

    private void subscribeLocation(GetLocation locationGetter) {
        // Wraps the request with the shared scheduler and loading transformers. Success goes to
        // applyLocation and any error goes to handleLocationError.
        locationSubscriptions.add(locationGetter.get()
                        .compose(RxTransformers.schedulers())
                        .compose(RxTransformers.loading(showLoadingAction, hideLoadingAction))
                        .subscribe(this::applyLocation,
                                this::handleLocationError)
        );
    }

    private void applyLocation(com.jm.joinmamas.user.model.profile.Location location) {
        // Moves the state to the received point, asks the current location manager to refresh,
        // then loads users around the new point.
        stateModel.setLocation(new LatLng(location.getLatitude(), location.getLongitude()));
        currentLocationManager.requestLocationRefresh();
        getUsersInitial();
    }

    // The location itself is ignored; only loading state and errors are handled.
    @Override
    public void requestLocationPermission() {
        // Runs the user location request only to trigger its side effects, such as asking for
        // permission, under the same loading and error handling.
        locationSubscriptions.add(userLocationGetter.get()
                        .compose(RxTransformers.schedulers())
                        .compose(RxTransformers.loading(showLoadingAction, hideLoadingAction))
                        .subscribe(MamasMapPresenterImpl::ignoreLocation,
                                this::onLocationRequestError)
        );
    }

    private void onLocationRequestError(Throwable throwable) {
        handleLocationError(throwable);
    }

    private void handleLocationError(Throwable throwable) {
        // A ResolutionRequiredException carries a status the view can present for the user to
        // resolve. Every other error goes through the mapped error handler.
        if (throwable instanceof ResolutionRequiredException) {
            view.showStatusError(((ResolutionRequiredException) throwable).getStatus());
        } else {
            errorHandler.handle(throwable);
        }
    }

    private static void ignoreLocation(com.jm.joinmamas.user.model.profile.Location location) {
    }


    /**
     * Shows the open-settings dialog rather than map content.
     */
    @Override
    public void onLocationPermissionDenied() {
        view.showOpenSettingsDialog();
    }

    /**
     * The map is drawn: it shows the saved or the current state and loads the mums around it.
     */
    @Override
    public void onMapReady() {
        refreshLocation();
    }

    private void hideLoading() {
        // Hiding the loader tells the view its content has loaded.
        view.onContentLoaded();
    }

    private void showLoading() {
        // Showing the loader only asks the view to load if it has no data yet.
        view.loadIfNoData();
    }

}
