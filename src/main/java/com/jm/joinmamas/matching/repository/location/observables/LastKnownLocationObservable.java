/*
 * Emits the fused provider's last known location once and then completes. The work runs in
 * observeLocation with a GoogleApiClient supplied by the BaseObservable parent. Built with
 * LocationServices.API. The constructor is private, so create is the only entry point. Callers
 * must be ready for a SecurityException when permission is missing.
 */
package com.jm.joinmamas.matching.repository.location.observables;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.jm.joinmamas.matching.repository.location.base.BaseObservable;

import rx.Observable;
import rx.Observer;

/**
 * {@link unnamed.Observable} that emits last known location.
 * {@link SecurityException} should be checked.
 */
public class LastKnownLocationObservable extends BaseObservable<Location> {

    public static Observable<Location> create(Context context) {
        // The same OnSubscribe instance serves every subscriber of the returned Observable.
        return Observable.create(new LastKnownLocationObservable(context));
    }

    private LastKnownLocationObservable(Context context) {
        super(context, LocationServices.API);
    }

    @Override
    public void observeLocation(GoogleApiClient googleApiClient, Observer<? super Location> subscriber) throws SecurityException {
        Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        // getLastLocation can return null; then the subscriber gets only onCompleted, so
        // downstream sees an empty stream rather than an error.
        if (location != null) {
            subscriber.onNext(location);
        }
        subscriber.onCompleted();
    }
}
