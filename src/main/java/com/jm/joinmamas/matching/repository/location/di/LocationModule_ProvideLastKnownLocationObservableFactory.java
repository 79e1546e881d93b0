/*
 * Dagger factory that builds a LocationProvider. On each get call it fetches a Context, a
 * LocationSettings and a LogManager from their providers and passes them to
 * LocationModule.provideLocationProvider in that order. The module creates a new LocationProvider
 * every time, so this factory does not share instances.
 */
package com.jm.joinmamas.matching.repository.location.di;

import android.content.Context;

import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationSettings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideLastKnownLocationObservableFactory
    implements Factory<LocationProvider> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  /**
   * Supplies the LocationSettings given to each new LocationProvider.
   */
  private final Provider<LocationSettings> settingsProvider;

  private final Provider<LogManager> logManagerProvider;

  public LocationModule_ProvideLastKnownLocationObservableFactory(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<LocationSettings> settingsProvider,
      Provider<LogManager> logManagerProvider) {
    // These asserts run only with JVM assertions enabled, so otherwise a null provider is stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert logManagerProvider != null;
    this.logManagerProvider = logManagerProvider;
  }

  @Override
  public LocationProvider get() {
    // All three providers are queried on every call, and a null return from the module throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationProvider(
            contextProvider.get(), settingsProvider.get(), logManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationProvider> create(
      LocationModule module,
      Provider<Context> contextProvider,
      Provider<LocationSettings> settingsProvider,
      Provider<LogManager> logManagerProvider) {
    return new LocationModule_ProvideLastKnownLocationObservableFactory(
        module, contextProvider, settingsProvider, logManagerProvider);
  }
}
