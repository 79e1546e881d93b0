/*
 * Provides the profile and user-activity objects as singletons, wired so they share one
 * ProfileManager. ProfileEditor receives it, and ProfileModelGetter is bound to that same
 * instance. Mapping between users and profiles is provided in both directions, and both mappers
 * are built once per component.
 */
package com.jm.joinmamas.user.model.di;

import android.content.Context;

import com.jm.joinmamas.R;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.activity.UserActivityManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;
import com.jm.joinmamas.user.model.profile.mapper.UserToProfileMapper;
import com.jm.joinmamas.user.profile.api.ProfileService;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.logic.ProfileToUserMapper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class UserModule {

    @Provides
    @Singleton
    ProfileManager provideProfileManager(Context context,
                                         StorageService storageService,
                                         ProfileService profileService,
                                         UserToProfileMapper userToProfileMapper) {
        return new ProfileManager(context, storageService, profileService, userToProfileMapper);
    }

    /**
     * Reads the filter_interests string array from resources once. Because the binding is a
     * singleton, the mapper keeps the labels resolved when it was first created.
     */
    @Provides
    @Singleton
    UserToProfileMapper provideUserToProfileMapper(Context context) {
        return new UserToProfileMapper(
                context.getResources().getStringArray(
                        R.array.filter_interests));
    }

    @Provides
    @Singleton
    UserActivityManager provideUserActivityManager(Context context, StorageService storageService) {
        return new UserActivityManager(context, storageService);
    }

    /**
     * ProfileEditor gets both the singleton ProfileManager and ProfileService. Its edits and the
     * manager's state therefore go through the same objects that other injected code uses.
     */
    @Provides
    @Singleton
    ProfileEditor provideProfileEditor(Context context,
                                       StorageService storageService,
                                       ProfileManager profileManager,
                                       ProfileService profileService,
                                       ProfileToUserMapper profileToUserMapper) {
        return new ProfileEditor(context, storageService, profileManager, profileService, profileToUserMapper);
    }

    @Provides
    @Singleton
    ProfileToUserMapper provideProfileToUserMapper() {
        return new ProfileToUserMapper();
    }

    /**
     * Returns the ProfileManager itself rather than a new object. Code that injects
     * ProfileModelGetter sees the same state as code that injects ProfileManager.
     */
    @Provides
    @Singleton
    ProfileModelGetter provideProfileModelGetter(ProfileManager profileManager) {
        return profileManager;
    }
}
