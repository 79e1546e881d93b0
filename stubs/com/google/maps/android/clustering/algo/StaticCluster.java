// Stand-in for Google Maps Android Utils (com.google.maps.android:android-maps-utils): a cluster
// holding the items added to it.
package com.google.maps.android.clustering.algo;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class StaticCluster<T extends ClusterItem> implements Cluster<T> {

    private final List<T> items = new ArrayList<>();

    public StaticCluster() {
    }

    public boolean add(T item) {
        return items.add(item);
    }

    @Override
    public Collection<T> getItems() {
        return items;
    }
}
