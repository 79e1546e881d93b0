/*
 * Dagger factory that builds a Geocoder by fetching a Context from its provider and passing it to
 * LocationModule.provideGeocoder each time get is called.
 */
package com.jm.joinmamas.matching.repository.location.di;

import android.content.Context;
import android.location.Geocoder;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_GetGeocoderFactory implements Factory<Geocoder> {
  private final LocationModule module;

  private final Provider<Context> contextProvider;

  public LocationModule_GetGeocoderFactory(
      LocationModule module, Provider<Context> contextProvider) {
    // These asserts run only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Geocoder get() {
    // A null from the module method becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideGeocoder(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Geocoder> create(
      LocationModule module, Provider<Context> contextProvider) {
    return new LocationModule_GetGeocoderFactory(module, contextProvider);
  }
}
