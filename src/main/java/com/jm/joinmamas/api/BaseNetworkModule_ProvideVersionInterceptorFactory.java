/*
 * Dagger factory for the @Named("version") interceptor: each get() takes a VersionManager from its
 * provider, passes it to provideVersionInterceptor and throws NullPointerException if the result
 * is null. The provider is asked again on every call, so this class itself never keeps an
 * interceptor between calls.
 */
package com.jm.joinmamas.api;

import com.jm.joinmamas.base.version.VersionManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import okhttp3.Interceptor;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideVersionInterceptorFactory
    implements Factory<Interceptor> {
  private final BaseNetworkModule module;

  private final Provider<VersionManager> versionManagerProvider;

  public BaseNetworkModule_ProvideVersionInterceptorFactory(
      BaseNetworkModule module, Provider<VersionManager> versionManagerProvider) {
    assert module != null;
    this.module = module;
    assert versionManagerProvider != null;
    this.versionManagerProvider = versionManagerProvider;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideVersionInterceptor(versionManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Interceptor> create(
      BaseNetworkModule module, Provider<VersionManager> versionManagerProvider) {
    return new BaseNetworkModule_ProvideVersionInterceptorFactory(
        module, versionManagerProvider);
  }
}
