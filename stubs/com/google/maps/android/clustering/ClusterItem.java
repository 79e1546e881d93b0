// Stand-in for Google Maps Android Utils (com.google.maps.android:android-maps-utils): an item that a
// ClusterManager places on the map.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {

    LatLng getPosition();
}
