/*
 * Looks up address details with the Android Geocoder and exposes them as RxJava 1 Observables,
 * either from a profile Location's coordinates or from a place name. Coordinate lookups first read
 * an in-memory map keyed by the Location, then geocode and store the fresh result in that map;
 * name lookups are never stored. Both paths emit a single null when they produce no value at all,
 * rather than completing empty. AddressMapper turns each Address into a LocationDetailData,
 * choosing the address line from the thoroughfare, feature name or first full address line
 * depending on the mode.
 */
package com.jm.joinmamas.matching.repository.location;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.jm.joinmamas.user.model.profile.Location;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.exceptions.Exceptions;

public class AddressFromLocation {

    private final Geocoder geocoder;
    /**
     * Shared by all coordinate lookups on this instance; whether two Location objects hit the same
     * entry depends on how Location defines equals and hashCode.
     */
    private ConcurrentHashMap<Location, LocationDetailData> cache = new ConcurrentHashMap<>();

    public AddressFromLocation(Geocoder geocoder) {
        this.geocoder = geocoder;
    }

    /**
     * Uses event-card mode, so the address line comes from the thoroughfare, or the feature name
     * when that is empty.
     */
    public Observable<LocationDetailData> getDetailsForLocation(final com.jm.joinmamas.user.model.profile.Location location) {
        return getDetailsForLocationMode(location, true);
    }

    /**
     * On a cache hit this emits twice, first the stored value and then the new geocoder result,
     * because concat subscribes to the second source once the first completes. No scheduler is set
     * here, so the blocking geocoder call runs on whichever thread subscribes.
     */
    public Observable<LocationDetailData> getDetailsForLocationMode(final com.jm.joinmamas.user.model.profile.Location location, boolean isForEventCard) {
        // Cached details come first, then a fresh geocoder lookup whose result is cached
        return Observable.concat(
                Observable.fromCallable((Callable<LocationDetailData>) () -> getCachedDetails(location))
                        .filter(AddressFromLocation::isPresent),
                Observable.just(location)
                        .filter(AddressFromLocation::isLocationNotNull)
                        .map(this::geocodeLocation)
                        .filter(AddressFromLocation::hasAddresses)
                        .map((addresses) -> toDetailData(isForEventCard, addresses))
                        .doOnNext(detailData -> cacheDetails(location, detailData))
        ).switchIfEmpty(Observable.just((LocationDetailData) null));
    }

    /**
     * A miss returns null, which isPresent then drops, so the cached branch completes with
     * nothing.
     */
    private LocationDetailData getCachedDetails(com.jm.joinmamas.user.model.profile.Location location) throws Exception {
        return cache.get(location);
    }

    private static Boolean isPresent(LocationDetailData detailData) {
        return detailData != null;
    }

    private static Boolean isLocationNotNull(com.jm.joinmamas.user.model.profile.Location location) {
        return location != null;
    }

    /**
     * Asks for at most one address, so toDetailData only ever needs index 0. The geocoder call
     * blocks, and an IOException is thrown as whatever Exceptions.a returns.
     */
    private List geocodeLocation(com.jm.joinmamas.user.model.profile.Location location) {
        try {
            return geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            // Because this runs inside map, the rethrown exception reaches the subscriber as
            // onError and ends the stream.
            throw Exceptions.propagate(e);
        }
    }

    /**
     * An empty or null result drops the value, so with no cache hit the stream falls through to
     * switchIfEmpty and emits null.
     */
    private static Boolean hasAddresses(List addresses) {
        return addresses != null && addresses.size() > 0;
    }

    private static LocationDetailData toDetailData(boolean isForEventCard, List addresses) {
        // Index 0 is safe here because hasAddresses has already rejected null and empty lists.
        Address firstAddress = ((Address) addresses.get(0));
        return new AddressMapper().mapAddressMode(firstAddress, isForEventCard);
    }

    private void cacheDetails(Location location, LocationDetailData detailData) {
        // Replaces any earlier entry for an equal Location, so the map holds the latest lookup.
        cache.put(location, detailData);
    }

    /**
     * Emits up to three mapped matches for the name, each with its coordinates, or a single null
     * when the geocoder finds none.
     */
    public Observable<List<LocationDetailData>> getDetailsForName(String locationName) {
        return Observable.just(
                locationName
        )
                .map(this::geocodeName)
                .filter(AddressFromLocation::hasResults)
                .map(AddressFromLocation::mapAddresses)
                .switchIfEmpty(Observable.just((List<LocationDetailData>) null));
    }

    private List geocodeName(String locationName) {
        try {
            try {
                // Each name lookup waits one second on the subscribing thread first; an interrupt
                // is only printed, the lookup still runs, and the thread's interrupt status stays
                // cleared.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return geocoder.getFromLocationName(locationName, 3);
        } catch (IOException e) {
            throw Exceptions.propagate(e);
        }
    }

    private static Boolean hasResults(List addresses) {
        return addresses != null && addresses.size() > 0;
    }

    private static List<LocationDetailData> mapAddresses(List addresses) {
        List<LocationDetailData> details = new ArrayList<LocationDetailData>();
        for (Address address : (List<Address>) addresses) {
            details.add(new AddressMapper().mapAddress(address));
        }
        return details;
    }

    static class AddressMapper {

        private AddressMapper() {}

        /**
         * With usePreciseAddress true the line is the thoroughfare, falling back to the feature
         * name when it is null or empty. With false, getMaxAddressLineIndex is -1 when the Address
         * has no lines, so the first full line is used only when one exists, and otherwise the
         * same thoroughfare fallback applies. No coordinates are stored in this mode.
         */
        public LocationDetailData mapAddressMode(Address address, boolean usePreciseAddress) {
            String addressLine;
            if (usePreciseAddress) {
                addressLine = address.getThoroughfare();
                if (addressLine == null || addressLine.equals("")) {
                    addressLine = address.getFeatureName();
                }
            } else if (address.getMaxAddressLineIndex() != -1) {
                addressLine = address.getAddressLine(0);
            } else {
                addressLine = address.getThoroughfare();
                if (addressLine == null || addressLine.equals("")) {
                    addressLine = address.getFeatureName();
                }
            }
            return
                    new LocationDetailData(
                            addressLine,
                            address.getLocality(),
                            address.getSubLocality(),
                            address.getCountryName()
                    );
        }

        /**
         * Always uses the thoroughfare-or-feature-name line, and is the only mapper that keeps the
         * address's latitude and longitude.
         */
        public LocationDetailData mapAddress(Address address) {
            String addressLine = address.getThoroughfare();
            addressLine = addressLine == null || addressLine.equals("") ?
                    address.getFeatureName() : addressLine;
            return new LocationDetailData(
                    new LatLng(address.getLatitude(), address.getLongitude()),
                    addressLine,
                    address.getLocality(),
                    address.getSubLocality(),
                    address.getCountryName()
            );
        }
    }
}
