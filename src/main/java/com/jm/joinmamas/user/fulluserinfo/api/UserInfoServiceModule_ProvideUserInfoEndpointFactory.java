/*
 * Builds UserInfoEndpoint on request: it pulls the base URL, client and Gson from their providers
 * and calls UserInfoServiceModule.provideUserInfoEndpoint.
 */
package com.jm.joinmamas.user.fulluserinfo.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class UserInfoServiceModule_ProvideUserInfoEndpointFactory implements Factory<UserInfoEndpoint> {
  private final UserInfoServiceModule module;
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> converterProvider;

  public UserInfoServiceModule_ProvideUserInfoEndpointFactory(
      UserInfoServiceModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> converterProvider) {  
    // These asserts act only when assertions are enabled. With them off, a null argument is stored
    // and fails when get() dereferences it.
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  /**
   * Invokes the module with fresh provider values on every call, so this factory alone builds a
   * new proxy each time. A null result throws NullPointerException carrying the message below.
   */
  @Override
  public UserInfoEndpoint get() {  
    return Preconditions.checkNotNull(
        module.provideUserInfoEndpoint(baseUrlProvider.get(), clientProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<UserInfoEndpoint> create(
      UserInfoServiceModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> converterProvider) {  
    return new UserInfoServiceModule_ProvideUserInfoEndpointFactory(module, baseUrlProvider, clientProvider, converterProvider);
  }
}
