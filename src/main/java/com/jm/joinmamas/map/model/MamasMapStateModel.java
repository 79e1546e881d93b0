/*
 * Serializable camera state for the map: centre, radius, zoom, and whether to fit the bounds of a
 * list of user locations. The centre is stored as a profile Location and converted to and from
 * LatLng on every access.
 */
package com.jm.joinmamas.map.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.utils.MapUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MamasMapStateModel implements Serializable {

  public static final int DEFAULT_RADIUS = 10000;

  private Location location;

  private int radius = DEFAULT_RADIUS;

  /**
   * Field initializers run in order, so radius is already 10000 here. setRadius does not recompute
   * the zoom afterwards.
   */
  private float zoom = MapUtils.zoomForRadius(radius);

  private boolean isByBounds;

  private ArrayList<Location> boundsLocation;

  public MamasMapStateModel(Location location) {
    this.location = location;
    isByBounds = false;
  }

  /**
   * Returns a new LatLng on each call; a null location makes this throw a NullPointerException.
   */
  public LatLng getLocation() {
    return new LatLng(location.getLatitude(), location.getLongitude());
  }

  public void setLocation(LatLng location) {
    this.location = new Location(location.latitude, location.longitude);
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public int getRadius() {
    return radius;
  }

  public void setByBounds(boolean byBounds) {
    isByBounds = byBounds;
  }

  public boolean isByBounds() {
    return isByBounds;
  }

  public void setBoundsLocation(ArrayList<Location> boundsLocation) {
    this.boundsLocation = boundsLocation;
  }

  /**
   * Requires setBoundsLocation to have been called with at least one location. A null list throws,
   * and LatLngBounds.Builder.build throws when no point was included. MamasMapManager sets
   * byBounds to true only together with a two-element list, so checking isByBounds first avoids
   * both cases.
   */
  public LatLngBounds getBounds() {
    LatLngBounds.Builder builder = LatLngBounds.builder();
    for (int index = 0; index < boundsLocation.size(); index++) {
      Location location = boundsLocation.get(index);
      builder.include(new LatLng(location.getLatitude(), location.getLongitude()));
    }
    return builder.build();
  }

  public void setZoom(float zoom) {
    this.zoom = zoom;
  }

  public float getZoom() {
    return zoom;
  }

}
