/*
 * Adapts ImageViewModule.provideViewStateStorage to Dagger's Factory interface: each get takes a
 * Context from its provider and asks the module for a new storage. DaggerImageViewComponent wraps
 * it in DoubleCheck so the storage is made once.
 */
package com.jm.joinmamas.imageview.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class ImageViewModule_ProvideViewStateStorageFactory
        implements Factory<PresenterProvider> {
    private final ImageViewModule module;

    private final Provider<Context> contextProvider;

    public ImageViewModule_ProvideViewStateStorageFactory(
            ImageViewModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PresenterProvider get() {
        // A null storage from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideViewStateStorage(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PresenterProvider> create(
            ImageViewModule module, Provider<Context> contextProvider) {
        return new ImageViewModule_ProvideViewStateStorageFactory(module, contextProvider);
    }
}
