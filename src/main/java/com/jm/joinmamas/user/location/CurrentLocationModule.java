/*
 * Dagger module that provides a single CurrentLocationManager and pulls in LocationModule and
 * UserModule. UserModule supplies the ProfileManager the manager needs.
 */
package com.jm.joinmamas.user.location;

import android.content.Context;

import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.di.UserModule;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(includes = {
        LocationModule.class,
        UserModule.class})
public class CurrentLocationModule {

    // Because of @Singleton, the manager's constructor subscriptions (refresh, auth and implicit
    // updates) are set up once per component, not once per injection site.
    @Provides
    @Singleton
    CurrentLocationManager provideCurrentLocationManager(Context context, StorageService storage, ProfileManager profileManager, LocationProvider locationProvider, DefaultLocationProvider defaultLocationProvider, AuthManager authManager) {
        return new CurrentLocationManager(context, storage, profileManager, locationProvider, defaultLocationProvider, authManager);
    }

}
