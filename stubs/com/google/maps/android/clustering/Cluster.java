// Stand-in for Google Maps Android Utils (com.google.maps.android:android-maps-utils): a group of
// items that lie close together at the current zoom.
package com.google.maps.android.clustering;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {

    Collection<T> getItems();
}
