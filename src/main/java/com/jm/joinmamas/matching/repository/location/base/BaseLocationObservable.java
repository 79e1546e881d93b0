/*
 * Checks the device's location settings against a fixed LocationRequest once the Google API client
 * has connected, and turns unusable settings into errors. The subclass hands the request to the
 * constructor, and BaseObservable connects the client and then calls observeLocation.
 * observeLocation builds a settings request and registers an asynchronous callback.
 * handleSettingsResult maps the returned status code to no action, a resolution-required error or
 * a fatal error. Nothing is emitted or completed here on success, so producing values is left to
 * subclasses.
 */
package com.jm.joinmamas.matching.repository.location.base;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.jm.joinmamas.matching.repository.location.StatusErrorWrapper;
import com.jm.joinmamas.matching.repository.location.exceptions.FatalLocationException;
import com.jm.joinmamas.matching.repository.location.exceptions.ResolutionRequiredException;

import rx.Observer;

public abstract class BaseLocationObservable<T> extends BaseObservable<T> {

    private LocationRequest locationRequest;

    protected BaseLocationObservable(Context context, LocationRequest locationRequest){
        // LocationServices.API is added to every client the base class builds, which the
        // SettingsApi call below needs.
        super(context, LocationServices.API);
        this.locationRequest = locationRequest;
    }

    public LocationRequest getLocationRequest() {
        return locationRequest;
    }

    @Override
    protected void observeLocation(GoogleApiClient client, Observer<? super T> observer) throws SecurityException {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(client, builder.build());
        // The callback runs after the check finishes, not during this method, so observeLocation
        // returns before any error is reported.
        result.setResultCallback(result1 -> handleSettingsResult(observer, result1));

    }

    private static void handleSettingsResult(Observer observer, LocationSettingsResult locationSettingsResult) {
        Status status = locationSettingsResult.getStatus();
        // Status codes other than the three handled cases fall through silently, so the observer
        // gets neither an error nor a completion for them.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // Location settings are perfect
                // Do nothing, just continue
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not perfect, but can be changed
                Exception exception = new ResolutionRequiredException(new StatusErrorWrapper(status));
                observer.onError(exception);
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // This error carries no status, since the settings cannot be changed.
                observer.onError(new FatalLocationException());
                break;
        }
    }
}
