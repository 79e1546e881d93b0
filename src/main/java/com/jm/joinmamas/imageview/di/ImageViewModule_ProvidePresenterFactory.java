/*
 * Adapts ImageViewModule.providePresenter to Dagger's Factory interface: each get takes an
 * ImageProvider from its provider and asks the module for a new ImageViewPresenterImpl. One
 * presenter per component comes from the DoubleCheck wrapper in DaggerImageViewComponent.
 */
package com.jm.joinmamas.imageview.di;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageViewModule_ProvidePresenterFactory
        implements Factory<ImageViewPresenter> {
    private final ImageViewModule module;

    private final Provider<ImageProvider> imageProviderProvider;

    public ImageViewModule_ProvidePresenterFactory(
            ImageViewModule module, Provider<ImageProvider> imageProviderProvider) {
        assert module != null;
        this.module = module;
        assert imageProviderProvider != null;
        this.imageProviderProvider = imageProviderProvider;
    }

    @Override
    public ImageViewPresenter get() {
        // The ImageProvider provider comes from AppComponent and is not cached, so each get asks
        // AppComponent again.
        return Preconditions.checkNotNull(
                module.providePresenter(imageProviderProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ImageViewPresenter> create(
            ImageViewModule module, Provider<ImageProvider> imageProviderProvider) {
        return new ImageViewModule_ProvidePresenterFactory(module, imageProviderProvider);
    }
}
