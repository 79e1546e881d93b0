// Stand-in for Google Play services location (com.google.android.gms:play-services-location):
// receives the fixes that the stand-in takes from Android's LocationManager.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
