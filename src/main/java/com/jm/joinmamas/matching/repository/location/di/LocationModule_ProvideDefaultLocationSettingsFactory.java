/*
 * Dagger factory that returns a new LocationSettings from LocationModule.provideLocationSettings
 * on each get call; it needs no providers, only the module.
 */
package com.jm.joinmamas.matching.repository.location.di;

import com.jm.joinmamas.matching.repository.location.LocationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationModule_ProvideDefaultLocationSettingsFactory
    implements Factory<LocationSettings> {
  private final LocationModule module;

  public LocationModule_ProvideDefaultLocationSettingsFactory(LocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LocationSettings get() {
    // checkNotNull turns a null return into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideLocationSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationSettings> create(LocationModule module) {
    return new LocationModule_ProvideDefaultLocationSettingsFactory(module);
  }
}
