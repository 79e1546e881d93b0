/*
 * Mutable holder for one user search: centre coordinates, radius, matching type and page size.
 * MamasMapManager fills a new instance for each request and passes it to
 * MamasMapService.fetchUsers. Any field left unset keeps its Java default of 0, 0.0 or null.
 */
package com.jm.joinmamas.map.model;

public class MamasMapSearchParams {

  private double latitude;

  private double longitude;

  private int radius;

  private String matchingType;

  private int pageSize;

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public int getRadius() {
    return radius;
  }

  public String getMatchingType() {
    return matchingType;
  }

  public int getPageSize() {
    return pageSize;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setRadius(int radius) {
    this.radius = radius;
  }

  public void setMatchingType(String matchingType) {
    this.matchingType = matchingType;
  }

  public void setPageSize(int pageSize) {
    this.pageSize = pageSize;
  }
}
