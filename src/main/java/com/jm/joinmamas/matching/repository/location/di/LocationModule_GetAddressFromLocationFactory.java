/*
 * Dagger factory that builds an AddressFromLocation by fetching a Geocoder from its provider and
 * passing it to LocationModule.provideAddressFromLocation on every get call.
 */
package com.jm.joinmamas.matching.repository.location.di;

import android.location.Geocoder;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_GetAddressFromLocationFactory implements Factory<AddressFromLocation> {
  private final LocationModule module;

  private final Provider<Geocoder> geocoderProvider;

  public LocationModule_GetAddressFromLocationFactory(
      LocationModule module, Provider<Geocoder> geocoderProvider) {
    // These asserts run only when JVM assertions are enabled, so otherwise a null argument is
    // stored unchecked.
    assert module != null;
    this.module = module;
    assert geocoderProvider != null;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public AddressFromLocation get() {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null.
    return Preconditions.checkNotNull(
        module.provideAddressFromLocation(geocoderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressFromLocation> create(
      LocationModule module, Provider<Geocoder> geocoderProvider) {
    return new LocationModule_GetAddressFromLocationFactory(module, geocoderProvider);
  }
}
