/*
 * Reports whether device location is switched on, and offsets a map point by a random distance.
 */
package com.jm.joinmamas.utils;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.maps.model.LatLng;

import java.util.Random;

public class LocationUtils {
    public static boolean isLocationEnabled(Context context) {
        int locationMode = 0;
        try {
            // A missing LOCATION_MODE setting counts as disabled; any mode other than
            // LOCATION_MODE_OFF counts as enabled.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }

        return locationMode != Settings.Secure.LOCATION_MODE_OFF;

    }

    // shifts the point by 1000-1500 m north/south and 1000-1500 m east/west
    public static LatLng jitterLocation(LatLng latLng) {
        final Random random = new Random();
        // nextInt(501) yields 0..500, giving 1000..1500 m, and a separate coin flip picks each
        // sign.
        int meterNorth = 1000 + random.nextInt(501);
        meterNorth = random.nextInt(2) == 0 ? -meterNorth : meterNorth;
        int meterEast = 1000 + random.nextInt(501);
        meterEast = random.nextInt(2) == 0 ? -meterEast : meterEast;
        double dn = meterNorth;
        double de = meterEast;
        final double mEarthRadius = 6378137.0;

        // Meters become radians on a sphere of radius 6378137 m, with longitude scaled by the
        // cosine of latitude. 1000 m north is about 0.00898 degrees, and near the poles the same
        // east offset grows much larger in degrees.
        final double lat = dn / mEarthRadius;
        final double lng = de / (mEarthRadius * Math.cos(latLng.latitude * Math.PI / 180));

        final double latitude = latLng.latitude  + (lat * 180/Math.PI);
        final double longitude = latLng.longitude + (lng * 180/Math.PI);
        return new LatLng(latitude, longitude);
    }

}
