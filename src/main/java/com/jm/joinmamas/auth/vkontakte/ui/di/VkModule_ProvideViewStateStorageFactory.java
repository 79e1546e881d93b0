/*
 * Produces view-state storage on each get by fetching a PathManager and calling
 * VkModule.provideViewStateStorage, so every call makes a new SharedPrefsViewStateStorage.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.utils.PathManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class VkModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final VkModule module;
  private final Provider<PathManager> pathManagerProvider;

  public VkModule_ProvideViewStateStorageFactory(VkModule module, Provider<PathManager> pathManagerProvider) {
    assert module != null;
    this.module = module;
    assert pathManagerProvider != null;
    this.pathManagerProvider = pathManagerProvider;
  }

  @Override
  public PresenterProvider get() {
    // A null from the module becomes NullPointerException, and the storage file name comes from
    // the module rather than from this factory.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(pathManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(VkModule module, Provider<PathManager> pathManagerProvider) {
    return new VkModule_ProvideViewStateStorageFactory(module, pathManagerProvider);
  }
}
