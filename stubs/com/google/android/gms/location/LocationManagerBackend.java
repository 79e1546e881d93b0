// Stand-in for Google Play services location (com.google.android.gms:play-services-location): not a
// class of the real library. It serves FusedLocationApi and SettingsApi from Android's
// LocationManager: the last location is the newest getLastKnownLocation of the enabled providers,
// updates are LocationManager updates on the main looper, and the settings are fine when a
// non-passive provider is enabled (otherwise the resolution opens the location settings screen).
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LocationManagerBackend implements FusedLocationProviderApi, SettingsApi {

    private final Map<LocationListener, Forwarder> forwarders = new HashMap<>();

    @Override
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // The fix with the latest time wins whatever its accuracy or provider, whereas the
            // fused provider returns its own best estimate.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        LocationListener listener) {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);
        Forwarder forwarder = new Forwarder(manager, listener, request.getNumUpdates());
        synchronized (forwarders) {
            forwarders.put(listener, forwarder);
        }
        for (String provider : activeProviders(manager)) {
            // Only the interval reaches LocationManager, with a minimum distance of 0; the
            // request's priority and fastest interval are dropped, so every enabled non-passive
            // provider reports, unlike the fused provider, which chooses its sources and rate by
            // priority.
            manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, Looper.getMainLooper());
        }
        return PendingResults.immediatePendingResult(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationManager manager = locationManager(client);
        Forwarder forwarder;
        synchronized (forwarders) {
            forwarder = forwarders.remove(listener);
        }
        if (forwarder != null) {
            manager.removeUpdates(forwarder);
        }
        return PendingResults.immediatePendingResult(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    @Override
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
                                                                       LocationSettingsRequest request) {
        LocationManager manager = locationManager(client);
        Status status;
        if (request.getLocationRequests().isEmpty() || !activeProviders(manager).isEmpty()) {
            status = new Status(LocationSettingsStatusCodes.SUCCESS);
        } else {
            Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
            status = new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is turned off",
                    PendingIntent.getActivity(client.getContext(), 0, settings, flags));
        }
        return PendingResults.immediatePendingResult(new LocationSettingsResult(status));
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        if (!client.hasConnectedApi(LocationServices.API)) {
            throw new IllegalStateException("GoogleApiClient is not connected with LocationServices.API");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private static List<String> activeProviders(LocationManager manager) {
        List<String> providers = new ArrayList<>(manager.getProviders(true));
        providers.remove(LocationManager.PASSIVE_PROVIDER);
        return providers;
    }

    /** Passes LocationManager fixes to the app's listener and stops after the requested count. */
    private final class Forwarder implements android.location.LocationListener {

        private final LocationManager manager;
        private final LocationListener listener;
        private int remaining;

        Forwarder(LocationManager manager, LocationListener listener, int numUpdates) {
            this.manager = manager;
            this.listener = listener;
            this.remaining = numUpdates;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (remaining <= 0) {
                return;
            }
            remaining--;
            if (remaining == 0) {
                manager.removeUpdates(this);
                synchronized (forwarders) {
                    if (forwarders.get(listener) == this) {
                        forwarders.remove(listener);
                    }
                }
            }
            listener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
