/*
 * Adapts ImageViewModule.provideMatchingViewState to Dagger's Factory interface: each get takes
 * the storage from its provider and asks the module for a new ImageViewViewState. Caching happens
 * only in the DoubleCheck wrapper applied by DaggerImageViewComponent.
 */
package com.jm.joinmamas.imageview.di;

import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class ImageViewModule_ProvideMatchingViewStateFactory
        implements Factory<ImageViewViewState> {
    private final ImageViewModule module;
    private final Provider<PresenterProvider> viewStateStorageProvider;
    /**
     * Null arguments are caught only when assertions are enabled.
     */
    public ImageViewModule_ProvideMatchingViewStateFactory(
            ImageViewModule module, Provider<PresenterProvider> viewStateStorageProvider) {
        assert module != null;
        this.module = module;
        assert viewStateStorageProvider != null;
        this.viewStateStorageProvider = viewStateStorageProvider;
    }

    @Override
    public ImageViewViewState get() {
        // A null from the module becomes a NullPointerException with this message rather than
        // being returned.
        return Preconditions.checkNotNull(
                module.provideMatchingViewState(viewStateStorageProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ImageViewViewState> create(
            ImageViewModule module, Provider<PresenterProvider> viewStateStorageProvider) {
        return new ImageViewModule_ProvideMatchingViewStateFactory(
                module, viewStateStorageProvider);
    }
}
