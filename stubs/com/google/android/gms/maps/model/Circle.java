// Stand-in for Google Maps (com.google.android.gms:play-services-maps): a circle (its radius in
// metres) kept in the stand-in GoogleMap's list until remove().
package com.google.android.gms.maps.model;

import java.util.Collection;

public final class Circle {

    private final Collection<Circle> owner;
    private final double radius;

    /** Made by GoogleMap.addCircle; owner is the map's circle list. */
    public Circle(CircleOptions options, Collection<Circle> owner) {
        this.owner = owner;
        this.radius = options.getRadius();
    }

    public double getRadius() {
        return radius;
    }

    public void remove() {
        owner.remove(this);
    }
}
