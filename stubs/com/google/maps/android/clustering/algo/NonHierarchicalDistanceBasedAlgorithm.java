// Stand-in for Google Maps Android Utils (com.google.maps.android:android-maps-utils): a simple
// version of the real grouping. Taking items in the order added, each item not yet grouped starts
// a cluster at its position and takes in every ungrouped item within 100 screen points
// (256-point tiles) of it on the Mercator plane at the given zoom.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class NonHierarchicalDistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {

    private static final int MAX_DISTANCE_AT_ZOOM = 100;

    private final List<T> items = new ArrayList<>();

    public NonHierarchicalDistanceBasedAlgorithm() {
    }

    @Override
    public synchronized void addItem(T item) {
        items.add(item);
    }

    @Override
    public synchronized void clearItems() {
        items.clear();
    }

    @Override
    public synchronized Collection<T> getItems() {
        return new ArrayList<>(items);
    }

    @Override
    public synchronized Set<? extends Cluster<T>> getClusters(double zoom) {
        double span = MAX_DISTANCE_AT_ZOOM / Math.pow(2, zoom) / 256;
        List<T> ungrouped = new ArrayList<>(items);
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        while (!ungrouped.isEmpty()) {
            T first = ungrouped.remove(0);
            double[] origin = project(first.getPosition());
            StaticCluster<T> cluster = new StaticCluster<>();
            cluster.add(first);
            for (int i = ungrouped.size() - 1; i >= 0; i--) {
                double[] point = project(ungrouped.get(i).getPosition());
                if (Math.abs(point[0] - origin[0]) <= span / 2 && Math.abs(point[1] - origin[1]) <= span / 2) {
                    cluster.add(ungrouped.remove(i));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    /** Spherical Mercator on a world of width 1. */
    private static double[] project(LatLng latLng) {
        double x = latLng.longitude / 360 + 0.5;
        double sin = Math.sin(Math.toRadians(latLng.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        return new double[]{x, y};
    }
}
