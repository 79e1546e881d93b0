/*
 * Supplies the image-view objects to Dagger: a presenter built from an ImageProvider, a storage
 * created from the Context, a view state over that storage, and a bus joining presenter and view
 * state. The bare presenter is bound under the name "presenter", while the bus is the unqualified
 * ImageViewPresenter, so anything injecting ImageViewPresenter without a qualifier gets the bus.
 */
package com.jm.joinmamas.imageview.di;

import android.content.Context;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.imageview.communication.ImageViewCommunicationBus;
import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenter;
import com.jm.joinmamas.imageview.ui.presenter.ImageViewPresenterImpl;
import com.jm.joinmamas.imageview.ui.viewmodel.ImageViewViewState;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsFactory;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class ImageViewModule {

    @Provides
    ImageViewViewState provideMatchingViewState(PresenterProvider viewStateStorage) {
        return new ImageViewViewState(viewStateStorage);
    }

    @Provides
    ImageViewPresenter provideCommunicationBus(@Named("presenter") ImageViewPresenter presenter, ImageViewViewState viewState) {
        return new ImageViewCommunicationBus(presenter, viewState);
    }

    @Provides
    @Named("presenter")
    ImageViewPresenter providePresenter(ImageProvider imageProvider) {
        return new ImageViewPresenterImpl(imageProvider);
    }

    @Provides
    PresenterProvider provideViewStateStorage(Context context) {
        // The storage is built from the context with the fixed name "ImageView" passed to
        // SharedPrefsFactory.
        return new SharedPrefsViewStateStorage(SharedPrefsFactory.create(context, "ImageView"));
    }

}
