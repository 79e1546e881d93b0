/*
 * An immutable latitude and longitude pair that Gson maps to "lat" and "longt" and Java
 * serialization can write. equals and hashCode both depend on the exact double values, so equal
 * locations always hash alike.
 */
package com.jm.joinmamas.user.model.profile;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Location implements Serializable {

    @SerializedName("lat")
    private double mLatitude;
    @SerializedName("longt")
    private double mLongitude;

    public Location(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public Location(Location location) {
        this.mLongitude = location.getLongitude();
        this.mLatitude = location.getLatitude();
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * Folds each coordinate's 64-bit pattern into 32 bits by XOR-ing its high and low halves, then
     * combines the two results with the usual 17 and 31 multipliers.
     */
    @Override
    public int hashCode() {
        int hash = 17;
        long temp = Double.doubleToLongBits(mLatitude);
        hash = 31 * hash + (int) (temp ^ (temp >>> 32));

        temp = Double.doubleToLongBits(mLongitude);
        hash = 31 * hash + (int) (temp ^ (temp >>> 32));

        return hash;
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
     * bit patterns that hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Location)) {
            return false;
        }
        Location l = (Location) o;
        return Double.compare(mLatitude, l.mLatitude) == 0 &&
                Double.compare(mLongitude, l.mLongitude) == 0;
    }
}
