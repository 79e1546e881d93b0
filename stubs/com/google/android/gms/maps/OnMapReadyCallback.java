// Stand-in for Google Maps (com.google.android.gms:play-services-maps): receives the stand-in map
// from SupportMapFragment.getMapAsync.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
