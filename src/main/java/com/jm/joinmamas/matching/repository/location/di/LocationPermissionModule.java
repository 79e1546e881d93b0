/*
 * Dagger module whose @Singleton binding shares one LocationPermissionStateModel, and so one
 * requested flag, within its component.
 */
package com.jm.joinmamas.matching.repository.location.di;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class LocationPermissionModule {

    @Provides @Singleton
    LocationPermissionStateModel provideLocationPermissionStateModel(){
        return new LocationPermissionStateModel();
    }
}
