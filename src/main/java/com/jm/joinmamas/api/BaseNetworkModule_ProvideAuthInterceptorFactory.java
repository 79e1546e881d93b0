/*
 * Dagger factory for the auth interceptor: each get() takes a TokenStorage from its provider,
 * passes it to BaseNetworkModule.provideAuthInterceptor and throws NullPointerException if the
 * result is null.
 */
package com.jm.joinmamas.api;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final BaseNetworkModule module;

  private final Provider<TokenStorage> tokenStorageProvider;

  public BaseNetworkModule_ProvideAuthInterceptorFactory(
      BaseNetworkModule module, Provider<TokenStorage> tokenStorageProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null argument only fails later, inside get().
    assert module != null;
    this.module = module;
    assert tokenStorageProvider != null;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideAuthInterceptor(tokenStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      BaseNetworkModule module, Provider<TokenStorage> tokenStorageProvider) {
    return new BaseNetworkModule_ProvideAuthInterceptorFactory(module, tokenStorageProvider);
  }
}
