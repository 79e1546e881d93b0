package com.jm.joinmamas.user.profile.api.di;

import com.jm.joinmamas.user.profile.api.ProfileEndpoint;
import com.jm.joinmamas.user.profile.api.ProfileService;

import javax.inject.Provider;

import unnamed.ajv;
import unnamed.ajx;

/**
 * Does no caching: each get() asks the endpoint provider and builds a new service through the
 * module.
 */
public final class ProfileEndpointModule_ProvideProfileServiceFactory implements ajv<ProfileService> {
  private final ProfileEndpointModule module;

  private final Provider<ProfileEndpoint> endpointProvider;

  public ProfileEndpointModule_ProvideProfileServiceFactory(
      ProfileEndpointModule module, Provider<ProfileEndpoint> endpointProvider) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public ProfileService get() {
    // The module method must not return null, since it is not marked @Nullable.
    return ajx.a(
        module.provideProfileService(endpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ajv<ProfileService> create(
      ProfileEndpointModule module, Provider<ProfileEndpoint> endpointProvider) {
    return new ProfileEndpointModule_ProvideProfileServiceFactory(module, endpointProvider);
  }
}
