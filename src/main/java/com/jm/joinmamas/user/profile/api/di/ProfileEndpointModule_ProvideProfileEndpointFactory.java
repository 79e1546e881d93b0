/*
 * Supplies ProfileEndpoint to Dagger by calling ProfileEndpointModule.provideProfileEndpoint with
 * a base URL, HTTP client and Gson taken from three providers. The providers are read again on
 * every get(), and the factory keeps no endpoint of its own.
 */
package com.jm.joinmamas.user.profile.api.di;

import com.jm.joinmamas.user.profile.api.ProfileEndpoint;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;

public final class ProfileEndpointModule_ProvideProfileEndpointFactory implements Factory<ProfileEndpoint> {
  private final ProfileEndpointModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonFactoryProvider;

  public ProfileEndpointModule_ProvideProfileEndpointFactory(
      ProfileEndpointModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonFactoryProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are
    // accepted here and fail later in get().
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
    // A null result from the module throws NullPointerException with this message instead of being
    // handed to dependents.
    return Preconditions.checkNotNull(
        module.provideProfileEndpoint(
            baseUrlProvider.get(), clientProvider.get(), gsonFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand for the constructor, typed as Factory.
   */
  public static Factory<ProfileEndpoint> create(
      ProfileEndpointModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonFactoryProvider) {
    return new ProfileEndpointModule_ProvideProfileEndpointFactory(
        module, baseUrlProvider, clientProvider, gsonFactoryProvider);
  }
}
