/*
 * Dagger factory for the @Named("non_logging") client that ImageModule asks for: get() takes the
 * auth and version interceptors from their providers, passes them to provideNonLoggingHttpClient
 * and throws NullPointerException on a null result. Each get() builds a new client, because no
 * instance is stored here.
 */
package com.jm.joinmamas.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideNonLoggingHttpClientFactory
    implements Factory<OkHttpClient> {
  private final BaseNetworkModule module;

  private final Provider<Interceptor> authInterceptorProvider;

  private final Provider<Interceptor> versionInterceptorProvider;

  public BaseNetworkModule_ProvideNonLoggingHttpClientFactory(
      BaseNetworkModule module,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> versionInterceptorProvider) {
    // Checked only with assertions enabled; a null provider otherwise fails at the first get().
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
        module.provideNonLoggingHttpClient(
            authInterceptorProvider.get(), versionInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(
      BaseNetworkModule module,
      Provider<Interceptor> authInterceptorProvider,
      Provider<Interceptor> versionInterceptorProvider) {
    return new BaseNetworkModule_ProvideNonLoggingHttpClientFactory(
        module, authInterceptorProvider, versionInterceptorProvider);
  }
}
