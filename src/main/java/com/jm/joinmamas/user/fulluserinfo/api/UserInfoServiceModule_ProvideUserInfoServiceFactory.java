/*
 * Produces UserInfoService by passing the endpoint and AuthManager from their providers to
 * provideUserInfoService, and rejects a null result.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import com.jm.joinmamas.user.auth.AuthManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserInfoServiceModule_ProvideUserInfoServiceFactory implements Factory<UserInfoService> {
  private final UserInfoServiceModule module;
  private final Provider<UserInfoEndpoint> endpointProvider;
  private final Provider<AuthManager> authManagerProvider;

  public UserInfoServiceModule_ProvideUserInfoServiceFactory(
      UserInfoServiceModule module,
      Provider<UserInfoEndpoint> endpointProvider,
      Provider<AuthManager> authManagerProvider) {  
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Both providers are queried on every call and nothing is cached here. Whether the endpoint or
   * AuthManager is shared depends on those providers. A null result throws NullPointerException.
   */
  @Override
  public UserInfoService get() {  
    return Preconditions.checkNotNull(
        module.provideUserInfoService(endpointProvider.get(), authManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<UserInfoService> create(
      UserInfoServiceModule module,
      Provider<UserInfoEndpoint> endpointProvider,
      Provider<AuthManager> authManagerProvider) {  
    return new UserInfoServiceModule_ProvideUserInfoServiceFactory(module, endpointProvider, authManagerProvider);
  }
}
