/*
 * Supplies the HomeEndpoint for Dagger. On each get() it pulls a base URL, OkHttp client and Gson
 * from their providers and passes them to HomeModelModule.provideHomeEndpoint; create only
 * forwards to the constructor.
 */
package com.jm.joinmamas.home.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import com.google.gson.Gson;

public final class HomeModelModule_ProvideHomeEndpointFactory implements Factory<HomeEndpoint> {
  private final HomeModelModule module;
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Gson> gsonProvider;

  public HomeModelModule_ProvideHomeEndpointFactory(HomeModelModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    // These asserts check arguments only when assertions are enabled; with them off, a null slips
    // through until get() dereferences it.
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public HomeEndpoint get() {
    // If the module returns a null Retrofit proxy, it becomes an immediate NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideHomeEndpoint(baseUrlProvider.get(), okHttpClientProvider.get(), gsonProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeEndpoint> create(HomeModelModule module,
      Provider<HttpUrl> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new HomeModelModule_ProvideHomeEndpointFactory(module, baseUrlProvider, okHttpClientProvider, gsonProvider);
  }
}
