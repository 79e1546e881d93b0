/*
 * Builds AuthEndpoint instances on request: it pulls the base URL, client and Gson from their
 * providers and passes them to AuthEndpointModule.provideAuthEndpoint.
 */
package com.jm.joinmamas.user.auth.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class AuthEndpointModule_ProvideAuthEndpointFactory implements Factory<AuthEndpoint> {
  private final AuthEndpointModule module;
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> converterProvider;

  public AuthEndpointModule_ProvideAuthEndpointFactory(
      AuthEndpointModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> converterProvider) {  
    // These asserts run only when the JVM has assertions enabled. With them off, a null argument
    // is stored and fails later when get() uses it.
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
   * Each call fetches fresh values from the three providers and invokes the module again, so this
   * factory by itself yields a new Retrofit proxy every time. A null result throws
   * NullPointerException with the message below.
   */
  @Override
  public AuthEndpoint get() {  
    return Preconditions.checkNotNull(
        module.provideAuthEndpoint(baseUrlProvider.get(), clientProvider.get(), converterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor.
   */
  public static Factory<AuthEndpoint> create(
      AuthEndpointModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> converterProvider) {  
    return new AuthEndpointModule_ProvideAuthEndpointFactory(module, baseUrlProvider, clientProvider, converterProvider);
  }
}
