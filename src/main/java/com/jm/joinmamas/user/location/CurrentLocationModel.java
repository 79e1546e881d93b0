/*
 * Persisted holder for the last known location, serialized by Gson under the key current_location.
 * The setter also calls save(), so each change is stored at once.
 */
package com.jm.joinmamas.user.location;

import com.jm.joinmamas.storage.storage.BaseModel;
import com.jm.joinmamas.user.model.profile.Location;

import com.google.gson.annotations.SerializedName;

public class CurrentLocationModel extends BaseModel {

    @SerializedName("current_location")
    private Location currentLocation = null;


    public Location getCurrentLocation() {
        return currentLocation;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
        save();
    }
}
