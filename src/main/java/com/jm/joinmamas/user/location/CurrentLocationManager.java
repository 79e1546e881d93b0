/*
 * Tracks the device's current location, persists it in a stored CurrentLocationModel and sends
 * each new fix on to the nearby-profile fetch. The constructor merges two triggers: a refresh
 * request that passes only while the user is authorized, and the auth status turning true. Each
 * trigger starts a location subscription through switchMap, which drops the previous one, so
 * repeated triggers restart polling instead of stacking. Each fix is saved to the model, emitted
 * on locationSubject and then used to fetch profiles on the io scheduler. Implicit static updates
 * only overwrite the stored model.
 */
package com.jm.joinmamas.user.location;

import android.content.Context;

import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.storage.storage.BaseModelManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.auth.api.entity.User;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import kotlin.Unit;

import rx.subjects.BehaviorSubject;
import rx.Observable;
import rx.schedulers.Schedulers;

public class CurrentLocationManager extends BaseModelManager<CurrentLocationModel> {

    /**
     * Seeded with Unit, so the merge sees a refresh as soon as it subscribes. If the user is
     * already authorized at construction time, fetching starts immediately.
     */
    private BehaviorSubject<Unit> refreshSubject = BehaviorSubject.create(Unit.INSTANCE);
    /**
     * Has no seed, so subscribers to getCurrentLocationChanges get nothing until the first fix is
     * saved. After that, each new subscriber receives the latest fix first.
     */
    private BehaviorSubject<Location> locationSubject = BehaviorSubject.create();

    DefaultLocationProvider defaultLocationProvider;

    public CurrentLocationManager(Context context,
                                  StorageService storage,
                                  ProfileManager profileManager,
                                  LocationProvider locationProvider,
                                  DefaultLocationProvider defaultLocationProvider,
                                  AuthManager authManager) {
        super(context, storage, CurrentLocationModel.class);

        // The merged stream never errors, because fetchAndSaveLocation ends its inner stream with
        // onErrorReturn. A failed location stream is just replaced on the next refresh or login.
        Observable.merge(
                refreshSubject.filter(refresh -> checkAuthorized(authManager, refresh)),
                authManager.getAuthStatusObservable().filter(authorized -> authorized)
        )
                .switchMap(authorized -> fetchAndSaveLocation(locationProvider, profileManager, authorized))
                .subscribe();

        locationProvider.getImplicitLocationStaticUpdatesObservable().subscribe(this::updateLocalLocation);
        this.defaultLocationProvider = defaultLocationProvider;
    }

    /**
     * Ignores the refresh value itself. A refresh starts fetching only if isAuthorized is true at
     * the moment it is requested.
     */
    private static Boolean checkAuthorized(AuthManager authorizationManager, Unit refresh) {
        return authorizationManager.isAuthorized();
    }

    /**
     * Passes the two interval values to the provider unchanged. saveLocation runs before
     * observeOn, so the model and subject are updated on the provider's emitting thread, while
     * profile fetching runs on io. A location error becomes a single Unit, which completes this
     * inner stream without ending the outer one.
     */
    private Observable fetchAndSaveLocation(LocationProvider locationProvider,
                                            ProfileManager profileManager,
                                            Object authorized) {
        return locationProvider
                .getLocationUpdatesWithIntervals(30000L, 15000L)
                .doOnNext(this::saveLocation)
                .observeOn(Schedulers.io())
                .flatMap(l -> updateProfileLocation(profileManager, l))
                .onErrorReturn(CurrentLocationManager::onLocationError);
    }

    private void saveLocation(android.location.Location location) {
        getModel().setCurrentLocation(new Location(location.getLatitude(), location.getLongitude()));
        locationSubject.onNext(new Location(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Maps the fetched user to Unit and turns fetch errors into Unit. A failed profile request
     * therefore never reaches flatMap as an error and never stops the location updates.
     */
    private static Observable<Unit> updateProfileLocation(ProfileManager profileManager, android.location.Location location) {
        return profileManager.fetchNearbyProfile(location.getLatitude(), location.getLongitude())
                .map(CurrentLocationManager::onProfileUpdated)
                .onErrorReturn(CurrentLocationManager::onProfileUpdateError);
    }

    private static Unit onProfileUpdated(User user) {
        return Unit.INSTANCE;
    }

    private static Unit onProfileUpdateError(Throwable it) {
        return Unit.INSTANCE;
    }

    private static Unit onLocationError(Throwable it) {
        return Unit.INSTANCE;
    }

    private void updateLocalLocation(android.location.Location location) {
        // implicit updates only change the stored model, without notifying location subscribers
        getModel().setCurrentLocation(new Location(location.getLatitude(), location.getLongitude()));
    }

    /**
     * Takes effect only while checkAuthorized returns true; otherwise the filter drops the
     * request.
     */
    public void requestLocationRefresh() {
        refreshSubject.onNext(Unit.INSTANCE);
    }

    public Location getLocation() {
        return getModel().getCurrentLocation();
    }

    /**
     * Falls back to the default location from defaultLocationProvider when the stored model holds
     * no location, for example before any fix has been saved.
     */
    public Location getLocationOrDefault() {
        Location location = getLocation();
        if (location == null) {
            location = defaultLocationProvider.getDefaultLocationFromCountries();
        }
        return location;
    }

    /**
     * Carries only fixes from the polling path in fetchAndSaveLocation. Implicit updates handled
     * by updateLocalLocation are not emitted here.
     */
    public Observable<Location> getCurrentLocationChanges() {
        return locationSubject.asObservable();
    }
}
