/*
 * Holds a single flag recording whether location permission was requested; it starts false and
 * changes only through the setter.
 */
package com.jm.joinmamas.matching.repository.location.di;

public class LocationPermissionStateModel {

    private boolean wasPermissionRequested = false;

    public void setWasPermissionRequested(boolean wasPermissionRequested) {
        this.wasPermissionRequested = wasPermissionRequested;
    }

    public boolean isWasPermissionRequested() {
        return wasPermissionRequested;
    }
}
