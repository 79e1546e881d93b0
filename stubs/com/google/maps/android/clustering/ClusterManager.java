// Stand-in for Google Maps Android Utils (com.google.maps.android:android-maps-utils): keeps the items,
// groups them with its Algorithm at the map's zoom and hands the groups to its renderer (by
// default a DefaultClusterRenderer, which adds their items to the stand-in GoogleMap as markers).
// The real library clusters on a background thread; the stand-in does it at once, on the caller's
// thread. A marker click on a single item goes to the OnClusterItemClickListener.
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener {

    private final GoogleMap map;
    private Algorithm<T> algorithm = new NonHierarchicalDistanceBasedAlgorithm<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private float previousZoom = Float.NaN;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        cluster();
    }

    public void setAlgorithm(Algorithm<T> algorithm) {
        for (T item : this.algorithm.getItems()) {
            algorithm.addItem(item);
        }
        this.algorithm = algorithm;
    }

    public void clearItems() {
        algorithm.clearItems();
    }

    public void addItem(T item) {
        algorithm.addItem(item);
    }

    public void cluster() {
        renderer.onClustersChanged(algorithm.getClusters(map.getCameraPosition().zoom));
    }

    /** Clusters again when the zoom has changed since the last idle. */
    @Override
    public void onCameraIdle() {
        float zoom = map.getCameraPosition().zoom;
        if (zoom == previousZoom) {
            return;
        }
        previousZoom = zoom;
        cluster();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (onClusterItemClickListener == null || !(renderer instanceof DefaultClusterRenderer)) {
            return false;
        }
        T item = ((DefaultClusterRenderer<T>) renderer).getClusterItem(marker);
        return item != null && onClusterItemClickListener.onClusterItemClick(item);
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }
}
