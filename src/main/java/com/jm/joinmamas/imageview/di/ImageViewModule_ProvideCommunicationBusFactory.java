/*
 * Adapts ImageViewModule.provideCommunicationBus to Dagger's Factory interface. Each get pulls a
 * presenter and a view state from its providers and asks the module for a new bus. The factory
 * does no caching itself; DaggerImageViewComponent gets one bus per component by wrapping it in
 * DoubleCheck.
 */
package com.jm.joinmamas.imageview.di;

import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenter;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageViewModule_ProvideCommunicationBusFactory
        implements Factory<ImageViewPresenter> {
    private final ImageViewModule module;

    private final Provider<ImageViewPresenter> presenterProvider;

    private final Provider<ImageViewViewState> viewStateProvider;

    /**
     * The asserts check only with assertions enabled; otherwise a null provider fails later, at
     * the first get.
     */
    public ImageViewModule_ProvideCommunicationBusFactory(
            ImageViewModule module,
            Provider<ImageViewPresenter> presenterProvider,
            Provider<ImageViewViewState> viewStateProvider) {
        assert module != null;
        this.module = module;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert viewStateProvider != null;
        this.viewStateProvider = viewStateProvider;
    }

    @Override
    public ImageViewPresenter get() {
        // Java evaluates arguments left to right, so the presenter is resolved before the view
        // state; a null from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Same as calling the constructor; DaggerImageViewComponent.initialize uses this form.
     */
    public static Factory<ImageViewPresenter> create(
            ImageViewModule module,
            Provider<ImageViewPresenter> presenterProvider,
            Provider<ImageViewViewState> viewStateProvider) {
        return new ImageViewModule_ProvideCommunicationBusFactory(
                module, presenterProvider, viewStateProvider);
    }
}
