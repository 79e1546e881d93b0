/*
 * Provider for ChatMapper that calls ChatModule.provideChatMapper on each get(), which builds a
 * new ChatMapperImpl every time. DaggerChatComponent wraps it in DoubleCheck, so the component
 * reuses one mapper.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.chat.ui.viewmodel.mapper.ChatMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModule_ProvideChatMapperFactory implements Factory<ChatMapper> {
  private final ChatModule module;

  public ChatModule_ProvideChatMapperFactory(ChatModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ChatMapper get() {
    return
        Preconditions.checkNotNull(
            module.provideChatMapper(),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatMapper> create(ChatModule module) {
    return new ChatModule_ProvideChatMapperFactory(module);
  }
}
