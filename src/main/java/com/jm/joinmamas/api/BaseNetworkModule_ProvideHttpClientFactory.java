/*
 * Dagger factory for the main OkHttpClient: get() takes one interceptor from each of the auth and
 * version providers, passes them to provideHttpClient in that argument order, then rejects a null
 * result with NullPointerException. No instance is kept here, so each get() builds a new client.
 */
package com.jm.joinmamas.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final BaseNetworkModule module;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<Interceptor> versionInterceptorProvider;

  public BaseNetworkModule_ProvideHttpClientFactory(
      BaseNetworkModule module,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> versionInterceptorProvider) {
    assert module != null;
    this.module = module;
    assert authInterceptorProvider != null;
    this.authInterceptorProvider = authInterceptorProvider;
    assert versionInterceptorProvider != null;
    this.versionInterceptorProvider = versionInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideHttpClient(authInterceptorProvider.get(), versionInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      BaseNetworkModule module,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> versionInterceptorProvider) {
    return new BaseNetworkModule_ProvideHttpClientFactory(
        module, authInterceptorProvider, versionInterceptorProvider);
  }
}
