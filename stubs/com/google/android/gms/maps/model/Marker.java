// Stand-in for Google Maps (com.google.android.gms:play-services-maps): a marker kept in the stand-in
// GoogleMap's list until remove(); it shows no info window.
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Marker {

    private final Collection<Marker> owner;
    private LatLng position;
    private boolean draggable;

    /** Made by GoogleMap.addMarker; owner is the map's marker list. */
    public Marker(MarkerOptions options, Collection<Marker> owner) {
        this.owner = owner;
        this.position = options.getPosition();
        this.draggable = options.isDraggable();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        this.position = latLng;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setIcon(BitmapDescriptor iconDescriptor) {
    }

    public void hideInfoWindow() {
        // The stand-in never shows an info window.
    }

    public void remove() {
        owner.remove(this);
    }
}
