/*
 * Creates a ChatsViewState on each get(). It reads the storage from its provider and passes it to
 * ChatsModule.provideChatsViewState.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.chats.ui.viewmodel.ChatsViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class ChatsModule_ProvideChatsViewStateFactory implements Factory<ChatsViewState> {
  private final ChatsModule module;

  private final Provider<PresenterProvider> storageProvider;

  public ChatsModule_ProvideChatsViewStateFactory(
      ChatsModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public ChatsViewState get() {
    // A null view state from the module throws a NullPointerException here instead of reaching the
    // bus.
    return Preconditions.checkNotNull(
        module.provideChatsViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatsViewState> create(
      ChatsModule module, Provider<PresenterProvider> storageProvider) {
    return new ChatsModule_ProvideChatsViewStateFactory(module, storageProvider);
  }
}
