package com.jm.joinmamas.user.profilelocation.ui.viewmodel;

import java.io.Serializable;

import unnamed.Emptyable;

/**
 * The home location as shown: its address, or its coordinates as text when no address was found
 * (coordinates is then true). A null address means no location is set. Never empty, so the
 * location row always shows.
 */
public class ProfileLocationViewModel implements Emptyable, Serializable {
    private String address;
    private boolean coordinates;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isCoordinates() {
        return coordinates;
    }

    public void setCoordinates(boolean coordinates) {
        this.coordinates = coordinates;
    }

    public boolean hasAddress() {
        return address != null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
