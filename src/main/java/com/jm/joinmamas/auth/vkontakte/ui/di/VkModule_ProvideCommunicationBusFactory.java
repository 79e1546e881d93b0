/*
 * Builds the communication bus on each get by pulling a presenter and a view state from their
 * providers and passing them to VkModule.provideCommunicationBus.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.auth.vkontakte.ui.VkPresenter;
import com.jm.joinmamas.auth.vkontakte.ui.bus.VkViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VkModule_ProvideCommunicationBusFactory implements Factory<VkPresenter> {
  private final VkModule module;
  private final Provider<VkPresenter> presenterProvider;
  private final Provider<VkViewState> viewStateProvider;

  /**
   * The asserts run only when the JVM enables assertions; otherwise null arguments are stored and
   * surface as NullPointerException in get.
   */
  public VkModule_ProvideCommunicationBusFactory(VkModule module, Provider<VkPresenter> presenterProvider, Provider<VkViewState> viewStateProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public VkPresenter get() {
    // The presenter is fetched before the view state, and a null from the module raises
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VkPresenter> create(VkModule module, Provider<VkPresenter> presenterProvider, Provider<VkViewState> viewStateProvider) {
    return new VkModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
