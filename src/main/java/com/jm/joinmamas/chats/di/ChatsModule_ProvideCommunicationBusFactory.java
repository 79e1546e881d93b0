/*
 * Creates the communication bus that stands in for the chats presenter. On each get(), it fetches
 * the real presenter and the view state and passes both to ChatsModule.provideCommunicationBus.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatsModule_ProvideCommunicationBusFactory implements Factory<ChatsPresenter> {
  private final ChatsModule module;

  /**
   * This provider must supply the named, real presenter. If it were given this factory's own
   * output, the bus would wrap a bus and need itself to be created.
   */
  private final Provider<ChatsPresenter> presenterProvider;

  private final Provider<ChatsViewState> viewStateProvider;

  public ChatsModule_ProvideCommunicationBusFactory(
      ChatsModule module,
      Provider<ChatsPresenter> presenterProvider,
      Provider<ChatsViewState> viewStateProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ChatsPresenter get() {
    // The presenter is fetched before the view state, matching the module method's parameter
    // order. A null bus is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatsPresenter> create(
      ChatsModule module,
      Provider<ChatsPresenter> presenterProvider,
      Provider<ChatsViewState> viewStateProvider) {
    return new ChatsModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
