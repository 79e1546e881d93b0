/*
 * Dagger factory that builds an AddressFromLocation by passing the Geocoder from its provider to
 * the module method, and throws NullPointerException if the module returns null.
 */
package com.jm.joinmamas.map.di;

import android.location.Geocoder;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModule_AddressFromLocationFactory
    implements Factory<AddressFromLocation> {
  private MamasMapModule module;

  private Provider<Geocoder> geocoderProvider;

  public MamasMapModule_AddressFromLocationFactory(
      MamasMapModule module, Provider<Geocoder> geocoderProvider) {
    // The arguments are stored without null checks, so a null module or provider fails only when
    // get() runs.
    this.module = module;
    this.geocoderProvider = geocoderProvider;
  }

  @Override
  public AddressFromLocation get() {
    return Preconditions.checkNotNull(
        module.addressFromLocation(geocoderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}
