/*
 * Builds a fresh VkViewState on each get, pulling a storage from its provider and handing it to
 * VkModule.provideVkViewState.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.auth.vkontakte.ui.bus.VkViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class VkModule_ProvideVkViewStateFactory implements Factory<VkViewState> {
  private final VkModule module;
  private final Provider<PresenterProvider> viewStateStorageProvider;

  public VkModule_ProvideVkViewStateFactory(VkModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public VkViewState get() {
    // The storage provider is unscoped in the component, so each view state gets its own storage
    // instance; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideVkViewState(viewStateStorageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VkViewState> create(VkModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new VkModule_ProvideVkViewStateFactory(module, viewStateStorageProvider);
  }
}
