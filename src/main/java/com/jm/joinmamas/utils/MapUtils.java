package com.jm.joinmamas.utils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.user.model.profile.Location;

public class MapUtils {

    /**
     * Zoom 16 shows about 500 m around the centre, and each zoom step halves or doubles that.
     */
    private static final double BASE_ZOOM = 16;
    private static final double BASE_RADIUS = 500;

    /**
     * Distance in metres along the earth's surface.
     */
    public static float distanceBetween(LatLng from, Location to) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(from.latitude, from.longitude,
                to.getLatitude(), to.getLongitude(), results);
        return results[0];
    }

    /**
     * The zoom that shows radius metres around the centre: 500 gives 16 and 10000 about 11.68.
     */
    public static float zoomForRadius(int radius) {
        return (float) (BASE_ZOOM - Math.log(radius / BASE_RADIUS) / Math.log(2));
    }

    /**
     * The radius in metres shown at the map's current zoom; the inverse of zoomForRadius.
     */
    public static int getVisibleRadius(GoogleMap map) {
        float zoom = map.getCameraPosition().zoom;
        return (int) Math.round(BASE_RADIUS * Math.pow(2, BASE_ZOOM - zoom));
    }
}
