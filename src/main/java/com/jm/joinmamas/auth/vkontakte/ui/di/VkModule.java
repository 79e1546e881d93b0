/*
 * Declares the VK screen bindings: view-state storage under the cache path, a view state over that
 * storage, the raw presenter, and the bus that wraps them as the public VkPresenter.
 */
package com.jm.joinmamas.auth.vkontakte.ui.di;

import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.auth.vkontakte.ui.VkPresenter;
import com.jm.joinmamas.auth.vkontakte.ui.VkPresenterImpl;
import com.jm.joinmamas.auth.vkontakte.ui.bus.VkCommunicationBus;
import com.jm.joinmamas.auth.vkontakte.ui.bus.VkViewState;
import com.jm.joinmamas.utils.PathManager;

import dagger.Provides;

import javax.inject.Named;

import unnamed.PresenterProvider;
import unnamed.SharedPrefsViewStateStorage;

@dagger.Module
public class VkModule {
  private static final String cacheFileName = "VkModule";

  @Provides
  PresenterProvider provideViewStateStorage(PathManager pathManager) {
    String basePath = pathManager.getCachePath();
    // No separator is added, so a cache path of /cache/ yields /cache/VkModule, while /cache
    // yields /cacheVkModule.
    return new SharedPrefsViewStateStorage(basePath + cacheFileName);
  }

  @Provides
  VkViewState provideVkViewState(PresenterProvider viewStateStorage) {
    return new VkViewState(viewStateStorage);
  }

  @Provides
  VkPresenter provideCommunicationBus(@Named("presenter") VkPresenter presenter, VkViewState viewState) {
    return new VkCommunicationBus(presenter, viewState);
  }

  /**
   * The qualifier keeps this binding apart from the unqualified VkPresenter, which is the bus, so
   * the bus can depend on it.
   */
  @Provides
  @Named("presenter")
  VkPresenter providePresenter(VkManager vkManager) {
    return new VkPresenterImpl(vkManager);
  }
}
