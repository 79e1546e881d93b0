/*
 * Dagger factory that calls BaseNetworkModule.provideGson on every get() and throws
 * NullPointerException on a null result. Nothing is cached here, so each get() builds a fresh
 * Gson.
 */
package com.jm.joinmamas.api;

import dagger.internal.Factory;
import com.google.gson.Gson;
import dagger.internal.Preconditions;

public final class BaseNetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final BaseNetworkModule module;

  public BaseNetworkModule_ProvideGsonFactory(BaseNetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Gson get() {
    return Preconditions.checkNotNull(
        module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Gson> create(BaseNetworkModule module) {
    return new BaseNetworkModule_ProvideGsonFactory(module);
  }
}
