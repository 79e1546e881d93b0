/*
 * Wraps a user view model as an item for the clustering library, giving it a map position taken
 * from the profile location, plus an active flag that starts true and changes only through
 * setActive.
 */
package com.jm.joinmamas.map.ui.view;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;
import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.matching.ui.viewmodel.UserViewModel;
import com.jm.joinmamas.user.model.profile.Location;

public class UserMarker implements ClusterItem {

    private final UserViewModel user;

    private boolean active = true;

    public UserMarker(UserViewModel user) {
        this.user = user;
    }

    /**
     * A new LatLng is built on each call. Users with no location all fall back to
     * DefaultLocationProvider.MOSCOW_LOCATION, so they share one point on the map.
     */
    @Override
    public LatLng getPosition() {
        Location location = user.getLocation();

        if (location != null) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            return new LatLng(DefaultLocationProvider.MOSCOW_LOCATION.getLatitude(), DefaultLocationProvider.MOSCOW_LOCATION.getLongitude());
        }
    }

    public UserViewModel getUser() {
        return user;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
