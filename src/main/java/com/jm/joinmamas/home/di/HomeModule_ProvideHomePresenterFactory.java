/*
 * Turns HomeModule.providePresenter into a provider. Each get() draws a home manager, the
 * current-location interactor and the current-location manager from its providers, in that order,
 * and returns the presenter the module builds. It holds no state beyond the module and the three
 * providers, so any caching depends on the caller.
 */
package com.jm.joinmamas.home.di;

import com.jm.joinmamas.home.model.HomeManager;
import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;
import com.jm.joinmamas.user.location.CurrentLocationManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomePresenterFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<HomeManager> managerProvider;

  private final Provider<GetLocation> locationProvider;

  private final Provider<CurrentLocationManager> currentLocationManagerProvider;

  public HomeModule_ProvideHomePresenterFactory(
      HomeModule module,
      Provider<HomeManager> managerProvider,
      Provider<GetLocation> locationProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider) {
    // These asserts are skipped unless assertions are enabled, so a null provider may only fail at
    // get().
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert currentLocationManagerProvider != null;
    this.currentLocationManagerProvider = currentLocationManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Every get() calls the module again. Without an outer cache, two calls yield two presenters,
    // each built from whatever the three providers return at that moment.
    return Preconditions.checkNotNull(
        module.providePresenter(
            managerProvider.get(),
            locationProvider.get(),
            currentLocationManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(
      HomeModule module,
      Provider<HomeManager> managerProvider,
      Provider<GetLocation> locationProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider) {
    return new HomeModule_ProvideHomePresenterFactory(
        module, managerProvider, locationProvider, currentLocationManagerProvider);
  }
}
