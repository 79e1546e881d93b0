/*
 * Dagger factory for MamasMapService. get() first resolves the endpoint from its provider and then
 * passes it to the module, which wraps it in a new service object on each call.
 */
package com.jm.joinmamas.map.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModelModule_ProvideMamasMapServiceFactory
    implements Factory<MamasMapService> {
  private final MamasMapModelModule module;

  private final Provider<MamasMapEndpoint> endpointProvider;

  public MamasMapModelModule_ProvideMamasMapServiceFactory(
      MamasMapModelModule module, Provider<MamasMapEndpoint> endpointProvider) {
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public MamasMapService get() {
    // If the endpoint provider is unscoped, each call here also builds a fresh Retrofit endpoint
    // under the new service.
    return Preconditions.checkNotNull(
        module.provideMamasMapService(endpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamasMapService> create(
      MamasMapModelModule module, Provider<MamasMapEndpoint> endpointProvider) {
    return new MamasMapModelModule_ProvideMamasMapServiceFactory(module, endpointProvider);
  }
}
