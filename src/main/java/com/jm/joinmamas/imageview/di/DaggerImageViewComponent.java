/*
 * Wires the image-view presenter chain with Dagger. The ImageProvider and Context come from an
 * AppComponent, and ImageViewModule builds the presenter, the storage, the view state and then the
 * communication bus. initialize creates the providers in dependency order, each taking earlier
 * ones, and wraps the four module-backed ones in DoubleCheck so each is built once per component.
 * getPresenter returns the bus rather than the bare presenter.
 */
package com.jm.joinmamas.imageview.di;

import android.content.Context;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenter;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewState;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class DaggerImageViewComponent implements ImageViewComponent {
    /**
     * The two providers backed by AppComponent call through on every get; the four module
     * providers are cached.
     */
    private Provider<ImageProvider> imageProviderProvider;

    private Provider<ImageViewPresenter> presenterProvider;

    private Provider<Context> contextProvider;

    private Provider<PresenterProvider> viewStateStorageProvider;

    private Provider<ImageViewViewState> matchingViewStateProvider;

    private Provider<ImageViewPresenter> communicationBusProvider;

    private DaggerImageViewComponent(Builder builder) {
        // The assert only runs with assertions enabled; the private constructor is reached only
        // from Builder.build, which always passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Fetches the ImageProvider from appComponent on each get; a null result becomes a
        // NullPointerException carrying this message.
        this.imageProviderProvider =
                new Factory<ImageProvider>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ImageProvider get() {
                        return Preconditions.checkNotNull(
                                appComponent.getImageProvider(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Cached, so the bus always wraps the same ImageViewPresenterImpl for the lifetime of this
        // component.
        this.presenterProvider =
                DoubleCheck.provider(
                        ImageViewModule_ProvidePresenterFactory.create(
                                builder.imageViewModule, imageProviderProvider));


        this.contextProvider =
                new Factory<Context>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(
                                appComponent.getContext(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Cached storage, shared by the view state created next.
        this.viewStateStorageProvider =
                DoubleCheck.provider(
                        ImageViewModule_ProvideViewStateStorageFactory.create(
                                builder.imageViewModule, contextProvider));


        this.matchingViewStateProvider =
                DoubleCheck.provider(
                        ImageViewModule_ProvideMatchingViewStateFactory.create(
                                builder.imageViewModule, viewStateStorageProvider));

        // Built last because it needs both the cached presenter and the cached view state; being
        // cached itself, repeated getPresenter calls return one bus.
        this.communicationBusProvider =
                DoubleCheck.provider(
                        ImageViewModule_ProvideCommunicationBusFactory.create(
                                builder.imageViewModule, presenterProvider, matchingViewStateProvider));
    }

    @SuppressWarnings("unchecked")
    @Override
    public ImageViewPresenter getPresenter() {
        return communicationBusProvider.get();
    }

    public static final class Builder {
        private ImageViewModule imageViewModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * appComponent is mandatory and checked only here, not in its setter; imageViewModule is
         * optional and defaults to a new instance.
         */
        public ImageViewComponent build() {
            if (imageViewModule == null) {
                this.imageViewModule = new ImageViewModule();
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerImageViewComponent(this);
        }

        public Builder imageViewModule(ImageViewModule imageViewModule) {
            // Both setters reject null at once through checkNotNull instead of waiting for build.
            this.imageViewModule = Preconditions.checkNotNull(imageViewModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }

}
