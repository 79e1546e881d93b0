/*
 * Sets MatchingFragment's three injected fields (image provider, location-permission state model
 * and address lookup) from providers. The providers are supplied once at construction, and a fresh
 * get() from each is assigned every time injectMembers runs.
 */
package com.jm.joinmamas.matching.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MatchingFragment_MembersInjector implements MembersInjector<MatchingFragment> {
  private final Provider<ImageProvider> imageProviderProvider;
  private final Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;
  private final Provider<AddressFromLocation> addressFromLocationProvider;

  public MatchingFragment_MembersInjector(Provider<ImageProvider> imageProviderProvider,
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider is stored
    // and fails later inside injectMembers.
    assert imageProviderProvider != null;
    this.imageProviderProvider = imageProviderProvider;
    assert locationPermissionStateModelProvider != null;
    this.locationPermissionStateModelProvider = locationPermissionStateModelProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
  }

  public static MembersInjector<MatchingFragment> create(
      Provider<ImageProvider> imageProviderProvider,
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    return new MatchingFragment_MembersInjector(
        imageProviderProvider, locationPermissionStateModelProvider, addressFromLocationProvider);
  }

  @Override
  public void injectMembers(MatchingFragment instance) {
    // Rejects a null target explicitly rather than failing on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether the fragment shares an instance with
    // other users depends on the provider's scoping.
    instance.imageProvider = imageProviderProvider.get();
    instance.locationPermissionStateModel = locationPermissionStateModelProvider.get();
    instance.addressFromLocation = addressFromLocationProvider.get();
  }
}
