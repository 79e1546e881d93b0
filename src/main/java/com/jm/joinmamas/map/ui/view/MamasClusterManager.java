/*
 * Clusters user markers with a distance-based algorithm and reacts each time the camera stops.
 * Zoom changes between stops are sent as analytics events. From the second stop on, the new
 * centre, zoom and visible radius are handed to the presenter, which is then asked to reload
 * users. lastZoom and initialIdleDone carry state from one idle callback to the next.
 */
package com.jm.joinmamas.map.ui.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.jm.joinmamas.analytics.JmEvent;
import com.jm.joinmamas.analytics.JmGoogleAnalytics;
import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.utils.MapUtils;

import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.NonHierarchicalDistanceBasedAlgorithm;

public class MamasClusterManager extends ClusterManager<UserMarker> {

    private GoogleMap googleMap;
    private final MamasMapPresenter presenter;
    private boolean initialIdleDone;

    public MamasClusterManager(Context context, GoogleMap googleMap, MamasMapPresenter presenter) {
        super(context, googleMap);
        this.googleMap = googleMap;
        this.presenter = presenter;
        initialIdleDone = false;
        setAlgorithm(new NonHierarchicalDistanceBasedAlgorithm<>());
    }

    private float lastZoom = 0;
    private int idleCount = 0;

    @Override
    public void onCameraIdle() {
        // The base class handles its own idle work first, before the zoom and reload steps below.
        super.onCameraIdle();

        // Counts every idle, including the first, and is exposed through getIdleCount.
        idleCount++;
        float currentZoom = googleMap.getCameraPosition().zoom;

        // Skips the event while lastZoom is still 0 (no earlier idle) or when the zoom did not
        // change. Both checks use a 0.00001 tolerance for float comparison. For example, a change
        // from 12 to 14 sends zoom_in with the label "2.0".
        if (Math.abs(lastZoom - 0)>0.00001 && Math.abs(lastZoom - currentZoom)>0.00001) {
            if(currentZoom>lastZoom){
                new JmEvent()
                        .setCategory(JmGoogleAnalytics.mapSource)
                        .setAction("zoom_in")
                        .setLabel(String.valueOf(currentZoom-lastZoom))
                        .send();
            }else {
                new JmEvent()
                        .setCategory(JmGoogleAnalytics.mapSource)
                        .setAction("zoom_out")
                        .setLabel(String.valueOf(lastZoom-currentZoom))
                        .send();
            }
        }

        lastZoom = currentZoom;
        // The first idle comes from the initial camera positioning and does not reload users.
        if (initialIdleDone) {
            presenter.onCameraChanged(googleMap.getCameraPosition().target, currentZoom, MapUtils.getVisibleRadius(googleMap));
            presenter.loadUsers();
        }

        // Set after the check, so only the very first idle skips the reload.
        initialIdleDone = true;
    }

    public int getIdleCount() {
        return idleCount;
    }


}
