/*
 * Dagger factory that builds the Retrofit endpoint. It pulls a base URL, an OkHttp client and a
 * Gson instance from their providers and passes them to the module method. It does no caching
 * itself, so each get() builds a new Retrofit instance unless a caller wraps the factory in a
 * scoping provider.
 */
package com.jm.joinmamas.map.api;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModelModule_ProvideMamasMapEndpointFactory
    implements Factory<MamasMapEndpoint> {
  private final MamasMapModelModule module;

  private final Provider<HttpUrl> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public MamasMapModelModule_ProvideMamasMapEndpointFactory(
      MamasMapModelModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    // assert only checks when assertions are enabled, which they are not by default on Android or
    // the JVM, so a null provider normally passes through here unnoticed.
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MamasMapEndpoint get() {
    return Preconditions.checkNotNull(
        module.provideMamasMapEndpoint(
            baseUrlProvider.get(), clientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamasMapEndpoint> create(
      MamasMapModelModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Gson> gsonProvider) {
    return new MamasMapModelModule_ProvideMamasMapEndpointFactory(
        module, baseUrlProvider, clientProvider, gsonProvider);
  }
}
