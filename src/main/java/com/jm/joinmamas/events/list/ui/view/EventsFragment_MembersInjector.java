/*
 * Dagger members injector that fills three fields of an EventsFragment from providers supplied at
 * construction. A component obtains it through create and then calls injectMembers for each
 * fragment instance. Each call asks every provider for a value, so whether fragments share an
 * instance depends on the providers passed in.
 */
package com.jm.joinmamas.events.list.ui.view;

import com.jm.joinmamas.api.images.ImageProvider;
import com.jm.joinmamas.matching.repository.location.AddressFromLocation;
import com.jm.joinmamas.matching.repository.location.di.LocationPermissionStateModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EventsFragment_MembersInjector implements MembersInjector<EventsFragment> {
  private final Provider<LocationPermissionStateModel> locationPermissionStateModelProvider;

  private final Provider<ImageProvider> imageProvider;

  private final Provider<AddressFromLocation> addressFromLocationProvider;

  public EventsFragment_MembersInjector(
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider,
      Provider<ImageProvider> imageProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with a NullPointerException when injectMembers calls get.
    assert locationPermissionStateModelProvider != null;
    this.locationPermissionStateModelProvider = locationPermissionStateModelProvider;
    assert imageProvider != null;
    this.imageProvider = imageProvider;
    assert addressFromLocationProvider != null;
    this.addressFromLocationProvider = addressFromLocationProvider;
  }

  public static MembersInjector<EventsFragment> create(
      Provider<LocationPermissionStateModel> locationPermissionStateModelProvider,
      Provider<ImageProvider> imageProvider,
      Provider<AddressFromLocation> addressFromLocationProvider) {
    return new EventsFragment_MembersInjector(
        locationPermissionStateModelProvider, imageProvider, addressFromLocationProvider);
  }

  /**
   * Injects dependencies into the fields of an instance of {@link EventsFragment}.
   *
   * @param instance the {@link EventsFragment} which should have its fields injected
   * @throws NullPointerException if the instance is null
   */
  @Override
  public void injectMembers(EventsFragment instance) {
    // A null fragment is rejected before any provider is queried, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned directly, so they must not be private and must stay in this package. No
    // assignment here depends on another, so their order does not matter.
    instance.locationPermissionStateModel = locationPermissionStateModelProvider.get();
    instance.imageProvider = imageProvider.get();
    instance.addressFromLocation = addressFromLocationProvider.get();
  }
}
