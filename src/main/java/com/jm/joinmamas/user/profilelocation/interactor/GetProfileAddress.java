package com.jm.joinmamas.user.profilelocation.interactor;

import android.content.Context;

import com.jm.joinmamas.R;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationDetailData;
import com.jm.joinmamas.matching.ui.interactor.GetProfileLocation;
import com.jm.joinmamas.user.model.profile.Location;
import com.jm.joinmamas.utils.Pair;

import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;

/**
 * GetProfileAddress is an interactor for resolving the users profile location to an address
 * It provides an observable that when subscribed gets the users profile location, resolves it to
 * an address and returns it as a pair: address
 * And a boolean indicating whether the address is a coordinate.
 */
public class GetProfileAddress {
    private GetProfileLocation profileLocation;
    private AddressFromLocation addressFromLocation;
    private Context context;

    public GetProfileAddress(Context context,
                             AddressFromLocation addressFromLocation, GetProfileLocation profileLocation) {
        this.context = context;
        this.addressFromLocation = addressFromLocation;
        this.profileLocation = profileLocation;
    }

    /**
     * @return an Observable that returns the users address with its type if
     * the user has a location. Otherwise emits nothing.
     */
    public Observable<Pair<String, Boolean>> get() {
        final AtomicReference<Location> location = new AtomicReference<>(null);

        return profileLocation.get()
                .filter(GetProfileAddress::hasLocation)
                .flatMap(loc -> lookUpAddress(location, loc))
                .map(detail -> buildAddressPair(location, detail));
    }

    private static Boolean hasLocation(Location loc) {
        return loc != null;
    }

    private Observable<LocationDetailData> lookUpAddress(AtomicReference<Location> location, Location loc) {
        location.set(loc);
        return addressFromLocation
                .getDetailsForLocation(loc);
    }

    private Pair<String, Boolean> buildAddressPair(AtomicReference<Location> location, LocationDetailData det) {
        boolean isCoordinates = det == null;
        String address;

        if (det == null) {
            // no address could be resolved, fall back to the raw coordinates
            Location loc = location.get();
            address = context
                    .getString(R.string.address_coordinates, loc.getLatitude(), loc.getLongitude());

        } else {
            address = det.getAddressForEventCard();
        }

        return new Pair<>(address, isCoordinates);
    }
}
