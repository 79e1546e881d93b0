/*
 * Produces AuthService by handing the endpoint from its provider to
 * AuthEndpointModule.provideAuthService, and rejects a null result.
 */
package com.jm.joinmamas.user.auth.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthEndpointModule_ProvideAuthServiceFactory implements Factory<AuthService> {
  private final AuthEndpointModule module;
  private final Provider<AuthEndpoint> endpointProvider;

  public AuthEndpointModule_ProvideAuthServiceFactory(
      AuthEndpointModule module,
      Provider<AuthEndpoint> endpointProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  /**
   * The endpoint provider is queried on every call and nothing is kept between calls. Whether
   * services share one endpoint depends on how that provider is scoped.
   */
  @Override
  public AuthService get() {  
    return Preconditions.checkNotNull(
        module.provideAuthService(endpointProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthService> create(
      AuthEndpointModule module,
      Provider<AuthEndpoint> endpointProvider) {  
    return new AuthEndpointModule_ProvideAuthServiceFactory(module, endpointProvider);
  }
}
