/*
 * Supplies the PresenterProvider used as view-state storage. Each get fetches a PathManager from
 * its provider and passes it to AuthModule.provideCache, so every get makes a new provideCache
 * call. A null result from provideCache becomes a NullPointerException carrying the message below.
 * create builds the factory from a module and a PathManager provider.
 */
package com.jm.joinmamas.auth.main;

import com.jm.joinmamas.utils.PathManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final AuthModule module;

  private final Provider<PathManager> pathManagerProvider;

  public AuthModule_ProvideViewStateStorageFactory(
      AuthModule module, Provider<PathManager> pathManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument first
    // fails inside get.
    assert module != null;
    this.module = module;
    assert pathManagerProvider != null;
    this.pathManagerProvider = pathManagerProvider;
  }

  @Override
  public PresenterProvider get() {
    return Preconditions.checkNotNull(
        module.provideCache(pathManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      AuthModule module, Provider<PathManager> pathManagerProvider) {
    return new AuthModule_ProvideViewStateStorageFactory(module, pathManagerProvider);
  }
}
