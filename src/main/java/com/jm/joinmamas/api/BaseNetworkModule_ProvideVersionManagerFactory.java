/*
 * Dagger factory that calls BaseNetworkModule.provideVersionManager on every get(), so each call
 * yields a new VersionManager unless the component wraps it in a scope, and that throws
 * NullPointerException on a null result.
 */
package com.jm.joinmamas.api;

import com.jm.joinmamas.base.version.VersionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideVersionManagerFactory
    implements Factory<VersionManager> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideVersionManagerFactory(BaseNetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VersionManager get() {
    return Preconditions.checkNotNull(
        module.provideVersionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionManager> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideVersionManagerFactory(module);
  }
}
