/*
 * Dagger module that makes the intro manager from a context and a storage service, scoped as
 * singleton so one instance is shared within a singleton component.
 */
package com.jm.joinmamas.intro.di;

import android.content.Context;

import com.jm.joinmamas.intro.model.IntroManager;
import com.jm.joinmamas.storage.storage.StorageService;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class IntroModelModule {

    @Provides
    @Singleton
    IntroManager provideIntroManager(final Context context, final StorageService storageService) {
        return new IntroManager(context, storageService);
    }

}
