/*
 * Provider for the chat view-state storage: get() asks for a Context and calls
 * ChatModule.provideViewStateStorage. That method builds a SharedPrefsViewStateStorage from
 * SharedPrefsFactory.create(context, "Chat") and returns it as a PresenterProvider.
 */
package com.jm.joinmamas.chat.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final ChatModule module;
  private final Provider<Context> contextProvider;

  public ChatModule_ProvideViewStateStorageFactory(
      ChatModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // A new storage is built per call; DaggerChatComponent caches the result with DoubleCheck, so
    // the Context is read only once per component.
    return
        Preconditions.checkNotNull(
            module.provideViewStateStorage(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      ChatModule module, Provider<Context> contextProvider) {
    return new ChatModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
