/*
 * Gson target for the search_info part of a matching result: a distance and several pts values,
 * each a boxed field with a plain getter and setter. Because every field is boxed, a key missing
 * from the JSON leaves the field null. Unboxing such a getter result into an int or double then
 * throws NullPointerException.
 */
package com.jm.joinmamas.matching.api.entity;

import com.google.gson.annotations.SerializedName;

public class SearchInfo {

    /**
     * distance is the only floating-point value; every pts field holds a whole number.
     */
    @SerializedName("distance")
    private Double distance;
    @SerializedName("pts")
    private Integer pts;
    @SerializedName("distance_pts")
    private Integer distancePts;
    @SerializedName("interests_pts")
    private Integer interestsPts;
    @SerializedName("child_pts")
    private Integer childPts;
    @SerializedName("is_pregnant_pts")
    private Integer isPregnantPts;

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public Integer getPts() {
        return pts;
    }

    public void setPts(Integer pts) {
        this.pts = pts;
    }

    public Integer getDistancePts() {
        return distancePts;
    }

    public void setDistancePts(Integer distancePts) {
        this.distancePts = distancePts;
    }

    public Integer getInterestsPts() {
        return interestsPts;
    }

    public void setInterestsPts(Integer interestsPts) {
        this.interestsPts = interestsPts;
    }

    public Integer getChildPts() {
        return childPts;
    }

    public void setChildPts(Integer childPts) {
        this.childPts = childPts;
    }

    public Integer getIsPregnantPts() {
        return isPregnantPts;
    }

    public void setIsPregnantPts(Integer isPregnantPts) {
        this.isPregnantPts = isPregnantPts;
    }
}
