/*
 * Dagger factory for the GetLocation that falls back to a default place. On each get call it
 * fetches a GetLocation, a Context and a DefaultLocationProvider from its three providers. It then
 * passes them to LocationModule.provideCurrentLocationOrDefault, whose first parameter is the
 * "current"-qualified GetLocation. The factory therefore depends on another GetLocation binding
 * being available before this one can be built.
 */
package com.jm.joinmamas.matching.repository.location.di;

import android.content.Context;

import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.matching.ui.interactor.GetLocation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory
    implements Factory<GetLocation> {
  private final LocationModule module;

  /**
   * Supplies the GetLocation that the built object wraps as its first input.
   */
  private final Provider<GetLocation> currentLocationProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DefaultLocationProvider> defaultLocationProvider;

  public LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory(
      LocationModule module,
      Provider<GetLocation> currentLocationProvider,
      Provider<Context> contextProvider,
      Provider<DefaultLocationProvider> defaultLocationProvider) {
    // None of these asserts runs unless JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert currentLocationProvider != null;
    this.currentLocationProvider = currentLocationProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert defaultLocationProvider != null;
    this.defaultLocationProvider = defaultLocationProvider;
  }

  @Override
  public GetLocation get() {
    // All three providers are queried on every call, in the order of the module method's
    // parameters. A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCurrentLocationOrDefault(
            currentLocationProvider.get(), contextProvider.get(), defaultLocationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetLocation> create(
      LocationModule module,
      Provider<GetLocation> currentLocationProvider,
      Provider<Context> contextProvider,
      Provider<DefaultLocationProvider> defaultLocationProvider) {
    return new LocationModule_ProvideInteractorGetCurrentLocationOrDefaultPlaceFactory(
        module, currentLocationProvider, contextProvider, defaultLocationProvider);
  }
}
