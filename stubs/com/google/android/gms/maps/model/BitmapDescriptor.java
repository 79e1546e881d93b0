// Stand-in for Google Maps (com.google.android.gms:play-services-maps): a marker icon; it keeps
// nothing, since nothing is drawn.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
