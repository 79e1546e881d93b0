/*
 * A point on the place picker's map. The coordinates are copied out of the LatLng when it is built
 * and never change; the address is set afterwards, once it has been looked up.
 */
package com.jm.joinmamas.placeselector.ui.viewmodel;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

import unnamed.Emptyable;

/**
 * The place under the marker, with its address once it is known. jump moves the camera to it,
 * current marks the user's own location.
 */
public class PlaceSelectorViewModel implements Emptyable, Serializable {
    private double latitude;
    private double longitude;
    private boolean jump;
    private boolean current;
    private String address;

    /**
     * latLng must not be null.
     */
    public PlaceSelectorViewModel(LatLng latLng, boolean jump, boolean current) {
        this.latitude = latLng.latitude;
        this.longitude = latLng.longitude;
        this.jump = jump;
        this.current = current;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * A new LatLng on each call, built from the stored coordinates.
     */
    public LatLng getLatLng() {
        return new LatLng(latitude, longitude);
    }

    public boolean isJump() {
        return jump;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * An empty address counts as none, the same as null.
     */
    public boolean hasAddress() {
        return address != null && !address.isEmpty();
    }

    /**
     * Always false, since a place always has coordinates.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
