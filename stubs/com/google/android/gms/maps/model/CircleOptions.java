// Stand-in for Google Maps (com.google.android.gms:play-services-maps): what GoogleMap.addCircle makes
// a Circle from; only the radius is kept, since nothing is drawn.
package com.google.android.gms.maps.model;

public final class CircleOptions {

    private double radius;

    public CircleOptions() {
    }

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(double radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions clickable(boolean clickable) {
        return this;
    }

    public CircleOptions fillColor(int color) {
        return this;
    }

    public CircleOptions strokeColor(int color) {
        return this;
    }

    public CircleOptions strokeWidth(float width) {
        return this;
    }

    public double getRadius() {
        return radius;
    }
}
