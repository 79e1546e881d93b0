/*
 * Builds Play services LocationRequests, all at balanced power accuracy, differing only in their
 * update intervals and update count.
 */
package com.jm.joinmamas.matching.repository.location;

import com.google.android.gms.location.LocationRequest;

public class LocationSettings {

    private static final String className = LocationSettings.class.getName();
    private static final String requestKey = className + "REQUEST_KEY";

    /**
     * Asks for updates every second and accepts them no faster than one per second.
     */
    public LocationRequest getDefault() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        request.setInterval(1000);
        request.setFastestInterval(1000);
        return request;
    }

    public LocationRequest createRequest(long interval, long fastestInterval) {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        request.setInterval(interval);
        request.setFastestInterval(fastestInterval);
        return request;
    }

    /**
     * setNumUpdates(1) ends the request after one fix, preferred within 5 seconds and accepted as
     * soon as 1 second.
     */
    public LocationRequest getForStaticLocation() {
        LocationRequest request = LocationRequest.create();
        request.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        request.setNumUpdates(1);
        request.setInterval(5000);
        request.setFastestInterval(1000);
        return request;
    }
}
