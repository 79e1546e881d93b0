/*
 * Dagger module that supplies a single shared VkManager built from the injected application
 * Context.
 */
package com.jm.joinmamas.auth.vkontakte.di;

import android.content.Context;

import com.jm.joinmamas.auth.vkontakte.model.VkManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class VkAuthModule {

    @Provides
    @Singleton
    VkManager provideManager(Context context) {
        return new VkManager(context);
    }

}
