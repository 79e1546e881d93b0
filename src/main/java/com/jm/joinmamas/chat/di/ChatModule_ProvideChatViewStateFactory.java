/*
 * Provider for ChatViewState: get() takes the storage object from its PresenterProvider-typed
 * provider and passes it to ChatModule.provideChatViewState, which wraps it in a new
 * ChatViewState.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.chat.ui.viewmodel.ChatViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatViewStateFactory implements Factory<ChatViewState> {
  private final ChatModule module;
  /**
   * Supplies the SharedPrefsViewStateStorage that provideViewStateStorage builds;
   * DaggerChatComponent caches it, so view states made here share one storage.
   */
  private final Provider<PresenterProvider> viewStateStorageProvider;

  public ChatModule_ProvideChatViewStateFactory(
      ChatModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public ChatViewState get() {
    return
        Preconditions.checkNotNull(
            module.provideChatViewState(viewStateStorageProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatViewState> create(
      ChatModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new ChatModule_ProvideChatViewStateFactory(module, viewStateStorageProvider);
  }
}
