/*
 * Lets Dagger obtain a DefaultLocationProvider from DefaultLocationModule: each get() call asks
 * the module for a new provider and rejects a null result. create() builds the same factory as the
 * constructor.
 */
package com.jm.joinmamas.api.location;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DefaultLocationModule_ProvideDefaultLocationProviderFactory
    implements Factory<DefaultLocationProvider> {
  private final DefaultLocationModule module;

  public DefaultLocationModule_ProvideDefaultLocationProviderFactory(
      DefaultLocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DefaultLocationProvider get() {
    // If the module returns null, this throws a NullPointerException carrying the given message.
    return Preconditions.checkNotNull(
        module.provideDefaultLocationProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DefaultLocationProvider> create(DefaultLocationModule module) {
    return new DefaultLocationModule_ProvideDefaultLocationProviderFactory(module);
  }
}
