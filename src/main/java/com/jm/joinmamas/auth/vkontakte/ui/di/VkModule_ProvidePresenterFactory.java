/*
 * Supplies a VkPresenterImpl by fetching a VkManager and passing it to VkModule.providePresenter.
 * Each get makes a new instance unless the factory is wrapped in DoubleCheck, as the component
 * does.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.auth.vkontakte.ui.VkPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VkModule_ProvidePresenterFactory implements Factory<VkPresenter> {
  private final VkModule module;
  private final Provider<VkManager> vkManagerProvider;

  public VkModule_ProvidePresenterFactory(VkModule module, Provider<VkManager> vkManagerProvider) {
    assert module != null;
    this.module = module;
    assert vkManagerProvider != null;
    this.vkManagerProvider = vkManagerProvider;
  }

  @Override
  public VkPresenter get() {
    // A null result from the module throws NullPointerException instead of handing null to
    // callers.
    return Preconditions.checkNotNull(
        module.providePresenter(vkManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VkPresenter> create(VkModule module, Provider<VkManager> vkManagerProvider) {
    return new VkModule_ProvidePresenterFactory(module, vkManagerProvider);
  }
}
