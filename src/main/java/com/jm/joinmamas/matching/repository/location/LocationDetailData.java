/*
 * Serializable holder for one geocoded address, built by AddressFromLocation, with formatting
 * methods that join only the non-empty parts with ", ". The four-argument constructor leaves
 * latLng null; only the five-argument one sets it. No setters exist, so the fields are fixed after
 * construction.
 */
package com.jm.joinmamas.matching.repository.location;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.utils.StringUtils;

import java.io.Serializable;

public class LocationDetailData implements Serializable {

    private String addressLine;
    private String locality;
    private String subLocality;
    private String country;
    private LatLng latLng;

    public LocationDetailData(
            String addressLine,
            String locality,
            String subLocality,
            String country
    ) {
        this.addressLine = addressLine;
        this.locality = locality;
        this.subLocality = subLocality;
        this.country = country;
    }

    public LocationDetailData(
            LatLng latLng,
            String addressLine,
            String locality,
            String subLocality,
            String country
    ) {
        this.addressLine = addressLine;
        this.locality = locality;
        this.subLocality = subLocality;
        this.country = country;
        this.latLng = latLng;
    }

    public String getAddressLine() {
        return addressLine;
    }

    public String getLocality() {
        return locality;
    }

    /**
     * Example: addressLine "Main St" and locality "Berlin" give "Main St, Berlin"; a null locality
     * gives just the address line.
     */
    @Override
    public String toString() {
        if(locality != null){
            return addressLine + ", " + locality;
        }
        return addressLine;
    }

    /**
     * subLocality wins over locality, and the separator is added only if something precedes it.
     * Example: "Main St", empty subLocality, locality "Berlin" gives "Main St, Berlin".
     */
    public String getAddressForEventCard() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(addressLine)) {
            stringBuilder.append(addressLine);
        }

        if (!StringUtils.isEmpty(subLocality)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(subLocality);
        } else if (!StringUtils.isEmpty(locality)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(locality);
        }

        return stringBuilder.toString();
    }

    /**
     * Both subLocality and locality give "Mitte, Berlin"; otherwise locality and country give
     * "Berlin, Germany"; with neither pair complete the result is null.
     */
    public String getAddressForUserCard() {
        if (StringUtils.isEmpty(subLocality) || StringUtils.isEmpty(locality)) {
            return !StringUtils.isEmpty(locality) && !StringUtils.isEmpty(country) ? String.format("%1$s, %2$s", new Object[]{this.locality, this.country}) : null;
        } else {
            return String.format("%1$s, %2$s", new Object[]{this.subLocality, this.locality});
        }
    }

    /**
     * Unlike the event card, this appends locality after subLocality, or country after locality
     * when there is no subLocality. Examples: "Main St", "Mitte", "Berlin" gives "Main St, Mitte,
     * Berlin"; "Main St", no subLocality, "Berlin", "Germany" gives "Main St, Berlin, Germany".
     */
    public String getAddressForOtherUserProfile() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(addressLine)) {
            stringBuilder.append(addressLine);
        }

        if (!StringUtils.isEmpty(subLocality)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(subLocality);
            if(!StringUtils.isEmpty(locality)){
                stringBuilder.append(", ");
                stringBuilder.append(locality);
            }
        } else if (!StringUtils.isEmpty(locality)) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(locality);
            if(!StringUtils.isEmpty(country)){
                stringBuilder.append(", ");
                stringBuilder.append(country);
            }
        }

        return stringBuilder.toString();
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
