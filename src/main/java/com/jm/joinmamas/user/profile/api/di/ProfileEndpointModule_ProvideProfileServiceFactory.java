/*
 * Supplies ProfileService to Dagger by passing the endpoint from endpointProvider into
 * ProfileEndpointModule.provideProfileService on each get(), and keeps no instance itself.
 */
package com.jm.joinmamas.user.profile.api.di;

import com.jm.joinmamas.user.profile.api.ProfileEndpoint;
import com.jm.joinmamas.user.profile.api.ProfileService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileEndpointModule_ProvideProfileServiceFactory implements Factory<ProfileService> {
  private final ProfileEndpointModule module;

  private final Provider<ProfileEndpoint> endpointProvider;

  public ProfileEndpointModule_ProvideProfileServiceFactory(
      ProfileEndpointModule module, Provider<ProfileEndpoint> endpointProvider) {
    // The arguments are checked only when assertions are enabled in the JVM.
    assert module != null;
    this.module = module;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public ProfileService get() {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideProfileService(endpointProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor, returned as a Factory.
   */
  public static Factory<ProfileService> create(
      ProfileEndpointModule module, Provider<ProfileEndpoint> endpointProvider) {
    return new ProfileEndpointModule_ProvideProfileServiceFactory(module, endpointProvider);
  }
}
