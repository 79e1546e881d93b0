package com.jm.joinmamas.user.profile.api.di;

import com.jm.joinmamas.user.profile.api.ProfileEndpoint;

import javax.inject.Provider;

import unnamed.ajv;
import unnamed.ajx;
import unnamed.aop;
import unnamed.aot;
import unnamed.ws;

/**
 * Does no caching: each get() calls the module and all providers again.
 */
public final class ProfileEndpointModule_ProvideProfileEndpointFactory implements ajv<ProfileEndpoint> {
  private final ProfileEndpointModule module;

  private final Provider<aop> baseUrlProvider;

  private final Provider<aot> clientProvider;

  private final Provider<ws> gsonFactoryProvider;

  public ProfileEndpointModule_ProvideProfileEndpointFactory(
      ProfileEndpointModule module,
      Provider<aop> baseUrlProvider,
      Provider<aot> clientProvider,
      Provider<ws> gsonFactoryProvider) {
    // Asserts run only when assertions are enabled, so these null checks are normally skipped.
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonFactoryProvider != null;
    this.gsonFactoryProvider = gsonFactoryProvider;
  }

  @Override
  public ProfileEndpoint get() {
    // The module method is a non-@Nullable @Provides method, so it must never return null.
    return ajx.a(
        module.provideProfileEndpoint(
            baseUrlProvider.get(), clientProvider.get(), gsonFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor.
   */
  public static ajv<ProfileEndpoint> create(
      ProfileEndpointModule module,
      Provider<aop> baseUrlProvider,
      Provider<aot> clientProvider,
      Provider<ws> gsonFactoryProvider) {
    return new ProfileEndpointModule_ProvideProfileEndpointFactory(
        module, baseUrlProvider, clientProvider, gsonFactoryProvider);
  }
}
