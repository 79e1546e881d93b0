/*
 * Creates the view-state storage on each get(). It reads a Context from its provider and passes it
 * to ChatsModule.provideViewStateStorage.
 */
package com.jm.joinmamas.chats.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class ChatsModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final ChatsModule module;

  private final Provider<Context> contextProvider;

  public ChatsModule_ProvideViewStateStorageFactory(
      ChatsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // A null storage from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      ChatsModule module, Provider<Context> contextProvider) {
    return new ChatsModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
