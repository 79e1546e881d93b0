/*
 * Builds the view-state storage on each get() by fetching a PathManager and passing it to
 * FacebookModule.provideViewStateStorage, which names the storage after the cache path.
 */
package com.jm.joinmamas.auth.facebook.di;

import com.jm.joinmamas.utils.PathManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class FacebookModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final FacebookModule module;
  private final Provider<PathManager> pathManagerProvider;

  public FacebookModule_ProvideViewStateStorageFactory(
      FacebookModule module, Provider<PathManager> pathManagerProvider) {
    assert module != null;
    this.module = module;
    assert pathManagerProvider != null;
    this.pathManagerProvider = pathManagerProvider;
  }

  @Override
  public PresenterProvider get() {
    // Each call returns a new storage object. A null one fails with a NullPointerException
    // carrying the given message.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(pathManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");

  }

  public static Factory<PresenterProvider> create(
      FacebookModule module, Provider<PathManager> pathManagerProvider) {
    return new FacebookModule_ProvideViewStateStorageFactory(module, pathManagerProvider);
  }
}
