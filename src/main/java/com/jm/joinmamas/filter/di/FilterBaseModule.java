/*
 * Dagger module that includes LocationModule and provides a singleton-scoped FilterManager built
 * from seven injected dependencies.
 */
package com.jm.joinmamas.filter.di;

import android.content.Context;

import com.jm.joinmamas.filter.model.FilterManager;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module(includes = {
        LocationModule.class
})
public class FilterBaseModule {

    // @Singleton makes a component of matching scope create one FilterManager. The two GetLocation
    // arguments are told apart only by their @Named qualifiers, current and profile, and the
    // constructor receives the current one first.
    @Provides
    @Singleton
    FilterManager provideFilterManager(Context context, StorageService storageService, AuthManager authManager,
                                       @Named("current") GetLocation getCurrentLocation,
                                       @Named("profile") GetLocation getProfileLocation,
                                       AddressFromLocation addressFromLocation, ProfileManager profileManager) {
        return new FilterManager(context, storageService, authManager, getCurrentLocation, getProfileLocation,
                addressFromLocation, profileManager);
    }

}
