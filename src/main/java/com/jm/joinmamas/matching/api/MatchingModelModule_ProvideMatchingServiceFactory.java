/*
 * Dagger factory for the service binding. get() resolves the endpoint provider, hands it to
 * provideMatchingService and rejects a null result.
 */
package com.jm.joinmamas.matching.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchingModelModule_ProvideMatchingServiceFactory implements Factory<MatchingService> {
  private final MatchingModelModule module;
  private final Provider<MatchingEndpoint> endpoint;

  /**
   * The asserts here run only with assertions enabled.
   */
  public MatchingModelModule_ProvideMatchingServiceFactory(MatchingModelModule module, Provider<MatchingEndpoint> endpoint) {
    assert module != null;
    this.module = module;
    assert endpoint != null;
    this.endpoint = endpoint;
  }

  @Override
  public MatchingService get() {
    // No instance is kept here, so each get() builds a new service around whatever endpoint the
    // provider returns.
    return Preconditions.checkNotNull(
        module.provideMatchingService(endpoint.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchingService> create(MatchingModelModule module, Provider<MatchingEndpoint> endpoint) {
    return new MatchingModelModule_ProvideMatchingServiceFactory(module, endpoint);
  }
}
