/*
 * Creates location Observables from LastKnownLocationObservable and LocationUpdatesObservable,
 * using requests from LocationSettings. getStaticLocation takes the first update, republishes it
 * on a PublishSubject that other code reads through getImplicitLocationStaticUpdatesObservable,
 * and logs any error. Permission checks are separate: hasLocationPermission reports whether both
 * location permissions are granted.
 */
package com.jm.joinmamas.matching.repository.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.matching.repository.location.observables.LastKnownLocationObservable;
import com.jm.joinmamas.matching.repository.location.observables.LocationUpdatesObservable;

import rx.subjects.PublishSubject;

import rx.Observable;
import android.support.v4.app.ActivityCompat;

public class LocationProvider {

    private Context context;
    /**
     * A PublishSubject does not replay, so listeners see only locations emitted after they
     * subscribe.
     */
    private PublishSubject<Location> locationSubject = PublishSubject.create();
    private LocationSettings settings;
    private LogManager logManager;

    public LocationProvider(Context context, LocationSettings settings, LogManager logManager) {
        this.settings = settings;
        this.context = context;
        this.logManager = logManager;
    }

    public Observable<Location> getLastKnownStaticLocation(){
        return LastKnownLocationObservable.create(context);
    }

    public Observable<Location> getLocationUpdates(){
        return LocationUpdatesObservable.create(context, settings.getDefault());
    }

    public Observable<Location> getLocationUpdatesWithIntervals(long interval, long fastestInterval){
        return LocationUpdatesObservable.create(context, settings.createRequest(interval, fastestInterval));
    }

    /**
     * take(1) unsubscribes from the update stream after the first fix. doOnNext runs once per
     * subscription, so each subscriber sends its own fix to the subject.
     */
    public Observable<Location> getStaticLocation() {
        return LocationUpdatesObservable.create(context, settings.getDefault())
                .take(1)
                .doOnNext(this::emitLocation)
                .doOnError(this::logError);
    }

    private void emitLocation(Location location) {
        locationSubject.onNext(location);
    }

    private void logError(Throwable throwable) {
        logManager.log("[LOCATION] [STATIC]");
        logManager.logError(throwable);
    }

    public Observable<Location> getImplicitLocationStaticUpdatesObservable() {
        return locationSubject.asObservable();
    }

    public boolean hasLocationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheckCoarse = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            int permissionCheckFine = ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // checks pass.
            return (permissionCheckCoarse + permissionCheckFine) == 0;
        } else {
            // Before Android M, permissions are granted at install time, so no runtime check is
            // made.
            return true;
        }
    }
}
