/*
 * Dagger factory that fetches a LocationProvider from its provider and passes it to
 * LocationModule.provideCurrentLocation, producing a new GetCurrentLocation on each get call.
 */
package com.jm.joinmamas.matching.repository.location.di;

import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideInteractorGetCurrentLocationFactory
    implements Factory<GetLocation> {
  private final LocationModule module;

  private final Provider<LocationProvider> locationProvider;

  public LocationModule_ProvideInteractorGetCurrentLocationFactory(
      LocationModule module, Provider<LocationProvider> locationProvider) {
    assert module != null;
    this.module = module;
    // Checked only when JVM assertions are enabled.
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  @Override
  public GetLocation get() {
    // The dependency is fetched again on every call, so whether instances are shared depends on
    // that provider's own scoping.
    return Preconditions.checkNotNull(
        module.provideCurrentLocation(locationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLocation> create(
      LocationModule module, Provider<LocationProvider> locationProvider) {
    return new LocationModule_ProvideInteractorGetCurrentLocationFactory(module, locationProvider);
  }
}
