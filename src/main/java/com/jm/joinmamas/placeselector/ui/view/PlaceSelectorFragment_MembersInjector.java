/*
 * Fills the fragment's injected field: create wraps a provider, and injectMembers asks that
 * provider for a LocationPermissionStateModel on each call and writes it straight into the
 * package-visible field. The constructor's assert checks the provider only when assertions are
 * enabled.
 */
package com.jm.joinmamas.placeselector.ui.view;

import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlaceSelectorFragment_MembersInjector
    implements MembersInjector<PlaceSelectorFragment> {
  private final Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  public PlaceSelectorFragment_MembersInjector(
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider) {
    assert locationPermissionStateModelProvider != null;
    this.locationPermissionStateModelProvider = locationPermissionStateModelProvider;
  }

  public static MembersInjector<PlaceSelectorFragment> create(
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider) {
    return new PlaceSelectorFragment_MembersInjector(locationPermissionStateModelProvider);
  }

  @Override
  public void injectMembers(PlaceSelectorFragment instance) {
    // A null fragment is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.locationPermissionStateModel = locationPermissionStateModelProvider.get();
    }
  }
}
