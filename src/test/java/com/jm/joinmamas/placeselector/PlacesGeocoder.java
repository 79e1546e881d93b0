/*
 * Backs Geocoder with a static in-memory list that tests fill through clear and add; for test
 * classes that enable this shadow, Robolectric calls the @Implementation methods in place of the
 * real ones. The list is shared by every Geocoder instance and lasts until cleared, which is why
 * tests reset it before each run.
 */
package com.jm.joinmamas.placeselector;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Test shadow of Android's Geocoder over a few known places: a point resolves to the nearest one,
 * a name to those whose street contains it; with none, nothing is found. (Robolectric's own shadow
 * has no name lookup for the blocking call the app makes.)
 */
@Implements(Geocoder.class)
public class PlacesGeocoder {

    /**
     * Static, so tests can fill it before the app creates any Geocoder.
     */
    private static final List<Address> places = new ArrayList<>();

    public static void clear() {
        places.clear();
    }

    public static void add(String street, String city, double latitude, double longitude) {
        // The address line joins street and city; for example, add("Alexanderplatz", "Berlin",
        // ...) gives "Alexanderplatz, Berlin", which tests match with startsWith on the street.
        add(street, street + ", " + city, city, latitude, longitude);
    }

    public static void add(String street, String addressLine, String city, double latitude, double longitude) {
        // Every place gets Germany as its country, and the locale that is the default at the time
        // of adding.
        Address address = new Address(Locale.getDefault());
        address.setThoroughfare(street);
        address.setLocality(city);
        address.setCountryName("Germany");
        address.setAddressLine(0, addressLine);
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        places.add(address);
    }

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // Plain Euclidean distance in degrees is used to pick the nearest place. On a tie the
        // earlier place is kept, because only a strictly smaller distance replaces it. At most one
        // address comes back, and none when the list is empty or maxResults is 0.
        Address nearest = null;
        for (Address place : places) {
            if (nearest == null || distance(place, latitude, longitude) < distance(nearest, latitude, longitude)) {
                nearest = place;
            }
        }
        List<Address> found = new ArrayList<>();
        if (nearest != null && maxResults > 0) {
            found.add(nearest);
        }
        return found;
    }

    @Implementation
    protected List<Address> getFromLocationName(String name, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (Address place : places) {
            // Results keep list order and stop at maxResults. Matching is a lower-case substring
            // test, so an empty name matches every place.
            if (found.size() < maxResults
                    && place.getThoroughfare().toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) {
                found.add(place);
            }
        }
        return found;
    }

    private static double distance(Address place, double latitude, double longitude) {
        return Math.hypot(place.getLatitude() - latitude, place.getLongitude() - longitude);
    }
}
