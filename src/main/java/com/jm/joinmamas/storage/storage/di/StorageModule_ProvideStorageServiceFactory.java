/*
 * Dagger factory that produces a StorageService by calling StorageModule.provideStorageService
 * with a Context taken from its provider. Each get() calls the module method again, and this class
 * keeps no instance of its own.
 */
package com.jm.joinmamas.storage.storage.di;

import android.content.Context;

import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StorageModule_ProvideStorageServiceFactory
        implements Factory<StorageService> {
    private final StorageModule module;

    private final Provider<Context> contextProvider;

    public StorageModule_ProvideStorageServiceFactory(
            StorageModule module, Provider<Context> contextProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null argument
        // passes unnoticed until get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public StorageService get() {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null.
        return Preconditions.checkNotNull(
                module.provideStorageService(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<StorageService> create(
            StorageModule module, Provider<Context> contextProvider) {
        return new StorageModule_ProvideStorageServiceFactory(module, contextProvider);
    }
}
