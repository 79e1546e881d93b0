// Stand-in for Google Maps (com.google.android.gms:play-services-maps): a support Fragment that shows
// a plain View and hands out one stand-in GoogleMap. getMapAsync posts the callback to the main
// looper; the first one is followed by the map's initial camera-idle call, as when a real map loads.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private boolean loaded;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new View(inflater.getContext());
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap();
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onMapReady(map);
            if (!loaded) {
                loaded = true;
                map.postCameraIdle();
            }
        });
    }
}
