/*
 * Dagger module that supplies location objects. A Geocoder is built from the Context and wrapped
 * by AddressFromLocation. LocationProvider is built from the Context, LocationSettings and
 * LogManager. Three GetLocation variants are told apart by @Named qualifiers. The
 * "currentOrDefault" variant takes the "current" one as input, so both bindings are needed
 * together. None of the methods is scoped, so each injection request gets a new object.
 */
package com.jm.joinmamas.matching.repository.location.di;

import android.content.Context;
import android.location.Geocoder;

import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;
import com.jm.joinmamas.matching.ui.interactor.GetCurrentLocation;
import com.jm.joinmamas.matching.ui.interactor.GetCurrentLocationOrDefaultPlace;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.matching.ui.interactor.GetProfileLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LocationModule {

    @Provides
    Geocoder provideGeocoder(Context context){
        return new Geocoder(context);
    }

    @Provides
    AddressFromLocation provideAddressFromLocation(Geocoder geocoder){
        return new AddressFromLocation(geocoder);
    }

    /**
     * The qualifier selects which of the three GetLocation bindings an injection site receives.
     */
    @Provides @Named("current")
    GetLocation provideCurrentLocation(LocationProvider locationProvider){
        return new GetCurrentLocation(locationProvider);
    }

    @Provides @Named("currentOrDefault")
    GetLocation provideCurrentLocationOrDefault(@Named("current") GetLocation locationProvider, Context context, DefaultLocationProvider defaultLocationProvider){
        return new GetCurrentLocationOrDefaultPlace(locationProvider, context, defaultLocationProvider);
    }

    @Provides @Named("profile")
    GetLocation provideProfileLocation(ProfileManager profileManager, AuthManager authManager){
        return new GetProfileLocation(profileManager, authManager);
    }

    @Provides
    LocationProvider provideLocationProvider(Context context,
                                             LocationSettings locationSettingsManager,
                                             LogManager logManager){
        return new LocationProvider(context, locationSettingsManager, logManager);
    }

    @Provides
    LocationSettings provideLocationSettings(){
        return  new LocationSettings();
    }
}
