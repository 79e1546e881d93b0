/*
 * Streams fused location updates for as long as the Google API client stays connected.
 * observeLocation first runs the BaseLocationObservable parent step. It then registers a listener
 * that forwards each location to the subscriber's onNext, using the LocationRequest the parent
 * holds. onBeforeDisconnect unregisters that same listener, so the listener field is the state
 * shared between the two calls. The stream never completes on its own; it ends through the
 * parent's disconnect path. The constructor is private, so create is the only entry point. Callers
 * must handle SecurityException.
 */
package com.jm.joinmamas.matching.repository.location.observables;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.jm.joinmamas.matching.repository.location.base.BaseLocationObservable;

import rx.Observable;
import rx.Observer;

/**
 * {@link unnamed.Observable} that request and listen {@link com.google.android.gms.location.LocationListener} updates for FusedLocationProviderApi
 * {@link SecurityException} should be checked.
 */
public class LocationUpdatesObservable extends BaseLocationObservable<Location> {

    private static final String TAG = "LocationUpdatesObservable";

    public static Observable<Location> create(Context context, LocationRequest locationRequest) {
        // One instance backs every subscription to the returned Observable, so its listener field
        // is shared across those subscriptions.
        return Observable.create(new LocationUpdatesObservable(context, locationRequest));
    }

    private LocationUpdatesObservable(Context context, LocationRequest locationRequest) {
        super(context, locationRequest);
    }

    /**
     * Holds the listener from the latest observeLocation call; onBeforeDisconnect removes exactly
     * this reference.
     */
    private LocationListener listener;

    @Override
    public void observeLocation(GoogleApiClient googleApiClient, Observer<? super Location> subscriber) throws SecurityException {
        super.observeLocation(googleApiClient, subscriber);
        // Method reference that forwards each fused location straight to the subscriber, with no
        // filtering or completion.
        this.listener = subscriber::onNext;
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, getLocationRequest(), listener);
    }

    @Override
    public void onBeforeDisconnect(GoogleApiClient googleApiClient) {
        // Removal is skipped when the client is no longer connected, so nothing is unregistered in
        // that case.
        if(googleApiClient.isConnected()){
            LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, listener);
        }
    }
}
