/*
 * Turns SupportMapFragment.getMapAsync into an RxJava Observable of GoogleMap, so map setup can be
 * chained with other streams.
 */
package com.jm.joinmamas.placeselector;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import rx.Emitter;
import rx.Observable;

public class RxGoogleMap {
    // Emits the map once it is ready, then completes
    public static Observable<GoogleMap> observeMap(SupportMapFragment supportMapFragment) {
        // create runs registerMapCallback for each subscriber, so every subscription registers its
        // own getMapAsync callback. BUFFER keeps the map until downstream requests it.
        return Observable.create(subscriber -> registerMapCallback(supportMapFragment, subscriber), Emitter.BackpressureMode.BUFFER);
    }

    private static void registerMapCallback(SupportMapFragment supportMapFragment, Emitter<GoogleMap> subscriber) {
        supportMapFragment.getMapAsync(googleMap -> emitMap(subscriber, googleMap));
    }

    private static void emitMap(Emitter<GoogleMap> subscriber, GoogleMap googleMap) {
        subscriber.onNext(googleMap);
        // Completing right after the first item makes this a single-value stream.
        subscriber.onCompleted();
    }
}
