/*
 * Adapts HomeModule.provideViewStateStorage to a provider. Each get() reads a Context from its
 * provider and returns the storage the module builds from it, throwing NullPointerException if the
 * module returns null.
 */
package com.jm.joinmamas.home.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  public HomeModule_ProvideViewStateStorageFactory(
      HomeModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // No caching here: two get() calls make two storage objects unless the caller memoizes, as
    // DaggerHomeComponent does.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      HomeModule module, Provider<Context> contextProvider) {
    return new HomeModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
