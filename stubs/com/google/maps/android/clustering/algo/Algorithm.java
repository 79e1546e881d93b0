// Stand-in for Google Maps Android Utils (com.google.maps.android:android-maps-utils): holds the items
// and groups them into clusters for a zoom level.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Collection;
import java.util.Set;

public interface Algorithm<T extends ClusterItem> {

    void addItem(T item);

    void clearItems();

    Collection<T> getItems();

    Set<? extends Cluster<T>> getClusters(double zoom);
}
