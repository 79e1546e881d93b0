/*
 * Dagger module that binds StorageService to a PreferencesStorageService built from the injected
 * Context.
 */
package com.jm.joinmamas.storage.storage.di;

import android.content.Context;

import com.jm.joinmamas.storage.storage.PreferencesStorageService;
import com.jm.joinmamas.storage.storage.StorageService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StorageModule {

    @Provides @Singleton
    StorageService provideStorageService(Context context) {
        return new PreferencesStorageService(context);
    }
}
