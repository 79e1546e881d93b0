package com.jm.joinmamas.matching.ui.interactor;

import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.user.model.profile.Location;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Get current location from {@link LocationProvider} and convert it to the profile location model
 */
public class GetCurrentLocation implements GetLocation {

    private LocationProvider locationProvider;

    public GetCurrentLocation(LocationProvider locationProvider) {
        this.locationProvider = locationProvider;
    }

    @Override
    public Observable<Location> get() {
        // take(1) reduces the location stream to a single value. Subscription and mapping both run
        // on the io scheduler. If the provider emits nothing, this completes empty.
        return locationProvider.getStaticLocation()
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(GetCurrentLocation::toProfileLocation);
    }

    /**
     * Convert Android location to our model
     *
     * @param location Android location
     * @return App location model
     */
    private static Location toProfileLocation(android.location.Location location) {
        // Only latitude and longitude are kept. Accuracy, altitude and time are dropped.
        return new Location(location.getLatitude(), location.getLongitude());
    }
}
