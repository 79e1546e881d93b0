/*
 * Declares the home fragment's injector, built on AppComponent with the home and location modules.
 * It exposes the presenter through HasPresenter and the image provider to callers.
 */
package com.jm.joinmamas.home.di;

import com.jm.joinmamas.AppComponent;
import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.home.ui.view.HomeFragment;
import com.jm.joinmamas.matching.repository.location.di.LocationModule;

import dagger.Component;

import unnamed.HasPresenter;

@Component(
    dependencies = AppComponent.class,
    modules = {HomeModule.class, LocationModule.class} )
public interface HomeComponent extends HasPresenter<HomePresenter> {
    void inject(HomeFragment view);

    ImageProvider getImageProvider();
}
