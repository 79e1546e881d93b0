package com.jm.joinmamas.filter.model;

import com.jm.joinmamas.user.model.profile.Location;

import java.io.Serializable;

/**
 * The location a search starts from, its address text and where it came from (the device's current
 * location or the profile's home). permissionsOk starts true; it goes false only when the location
 * permission was refused.
 */
public class FilterLocation implements Serializable {
    private Location location;
    private String name;
    private boolean currentLocation;
    private boolean permissionsOk = true;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * The address text, or null when no address details were found.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(boolean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public boolean isPermissionsOk() {
        return permissionsOk;
    }

    public void setPermissionsOk(boolean permissionsOk) {
        this.permissionsOk = permissionsOk;
    }

    /**
     * Empty while no coordinates are known, whatever the name and flags say.
     */
    public boolean isEmpty() {
        return location == null;
    }
}
