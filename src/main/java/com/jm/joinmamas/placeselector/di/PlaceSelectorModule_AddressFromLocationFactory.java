/*
 * Dagger factory that builds an AddressFromLocation by passing a Geocoder from geocoderProvider to
 * PlaceSelectorModule.provideAddressFromLocation. The component wraps it in DoubleCheck, so there
 * it runs at most once per component instance.
 */
package com.jm.joinmamas.placeselector.di;

import android.location.Geocoder;

import com.jm.joinmamas.matching.repository.location.AddressFromLocation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaceSelectorModule_AddressFromLocationFactory implements Factory<AddressFromLocation> {
  private final PlaceSelectorModule module;

  private final Provider<Geocoder> geocoderProvider;

  /**
   * The asserts only run with assertions enabled. Otherwise a null provider is stored and fails
   * later, inside get.
   */
  public PlaceSelectorModule_AddressFromLocationFactory(PlaceSelectorModule module, Provider<Geocoder> geocoderProvider) {  
    assert module != null;
    this.module = module;
    assert geocoderProvider != null;
    this.geocoderProvider = geocoderProvider;
  }

  /**
   * A Geocoder is requested from geocoderProvider on every call, so the factory itself caches
   * nothing.
   */
  @Override
  public AddressFromLocation get() {  
    // The message passed to Preconditions.a states that provideAddressFromLocation may not return null.
    return Preconditions.checkNotNull(module.provideAddressFromLocation(geocoderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddressFromLocation> create(PlaceSelectorModule module, Provider<Geocoder> geocoderProvider) {  
    return new PlaceSelectorModule_AddressFromLocationFactory(module, geocoderProvider);
  }
}
