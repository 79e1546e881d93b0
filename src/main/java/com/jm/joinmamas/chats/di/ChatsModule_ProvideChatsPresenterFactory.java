/*
 * Creates the real chats presenter. On each get(), it pulls a mapper and a chat manager from its
 * providers and passes both to ChatsModule.provideChatsPresenter, which builds a new
 * ChatsPresenterImpl every time. Sharing a single presenter depends on the caller wrapping this
 * factory in a caching provider.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chats.ui.presenter.ChatsPresenter;
import com.jm.joinmamas.chats.ui.viewmodel.mapper.ChatsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatsModule_ProvideChatsPresenterFactory implements Factory<ChatsPresenter> {
  private final ChatsModule module;

  private final Provider<ChatsMapper> mapperProvider;

  private final Provider<ChatManager> managerProvider;

  public ChatsModule_ProvideChatsPresenterFactory(
      ChatsModule module,
      Provider<ChatsMapper> mapperProvider,
      Provider<ChatManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public ChatsPresenter get() {
    // The mapper is fetched before the manager, matching the module method's parameter order. A
    // null presenter from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideChatsPresenter(mapperProvider.get(), managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatsPresenter> create(
      ChatsModule module,
      Provider<ChatsMapper> mapperProvider,
      Provider<ChatManager> managerProvider) {
    return new ChatsModule_ProvideChatsPresenterFactory(module, mapperProvider, managerProvider);
  }
}
