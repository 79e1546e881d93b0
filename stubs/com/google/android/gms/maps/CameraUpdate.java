// Stand-in for Google Maps (com.google.android.gms:play-services-maps): a camera move, applied by the
// stand-in GoogleMap to its camera position (a NaN zoom keeps the current zoom).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition current) {
        return CameraPosition.fromLatLngZoom(target, Float.isNaN(zoom) ? current.zoom : zoom);
    }
}
