/*
 * Provider for the unqualified ChatPresenter binding: get() takes the named inner presenter and a
 * ChatViewState from its providers and returns the ChatCommunicationBus that
 * ChatModule.provideCommunicationBus builds around them. This is the object DaggerChatComponent
 * hands out from getPresenter.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.chat.ui.presenter.ChatPresenter;
import com.jm.joinmamas.chat.ui.viewmodel.ChatViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideCommunicationBusFactory implements Factory<ChatPresenter> {
  private final ChatModule module;
  private final Provider<ChatPresenter> chatPresenterProvider;
  private final Provider<ChatViewState> chatViewStateProvider;

  public ChatModule_ProvideCommunicationBusFactory(
      ChatModule module,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<ChatViewState> chatViewStateProvider) {
    assert module != null;
    this.module = module;
    assert chatPresenterProvider != null;
    this.chatPresenterProvider = chatPresenterProvider;
    assert chatViewStateProvider != null;
    this.chatViewStateProvider = chatViewStateProvider;
  }

  @Override
  public ChatPresenter get() {
    return
        Preconditions.checkNotNull(
            module.provideCommunicationBus(
                chatPresenterProvider.get(), chatViewStateProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatPresenter> create(
      ChatModule module,
      Provider<ChatPresenter> chatPresenterProvider,
      Provider<ChatViewState> chatViewStateProvider) {
    return new ChatModule_ProvideCommunicationBusFactory(
        module, chatPresenterProvider, chatViewStateProvider);
  }
}
