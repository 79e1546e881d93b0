/*
 * Dagger factory that returns the result of
 * LocationPermissionModule.provideLocationPermissionStateModel on every get call.
 */
package com.jm.joinmamas.matching.repository.location.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationPermissionModule_ProvideLocationPermissionStateModelFactory
    implements Factory<LocationPermissionStateModel> {
  private final LocationPermissionModule module;

  public LocationPermissionModule_ProvideLocationPermissionStateModelFactory(
      LocationPermissionModule module) {
    // Checked only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationPermissionStateModel get() {
    // A new model is created on each call; this class itself keeps no instance, and a null return
    // throws a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideLocationPermissionStateModel(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationPermissionStateModel> create(
      LocationPermissionModule module) {
    return new LocationPermissionModule_ProvideLocationPermissionStateModelFactory(module);
  }
}
