/*
 * Provider for ChatService: get() obtains an AuthManager, a ProfileModelGetter and a ChatEndpoint
 * from the injected providers and hands them to ChatModelModule.provideChatService. That method
 * constructs a new ChatService each time, so every get() yields a new instance unless this factory
 * is wrapped in a caching provider.
 */
package com.jm.joinmamas.chat.di;

import com.jm.joinmamas.chat.model.ChatEndpoint;
import com.jm.joinmamas.chat.model.ChatService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModelModule_ProvideChatServiceFactory implements Factory<ChatService> {
  private final ChatModelModule module;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<ProfileModelGetter> profileModelGetterProvider;
  private final Provider<ChatEndpoint> chatEndpointProvider;

  public ChatModelModule_ProvideChatServiceFactory(
      ChatModelModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<ChatEndpoint> chatEndpointProvider) {
    assert module != null;
    this.module = module;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
    assert chatEndpointProvider != null;
    this.chatEndpointProvider = chatEndpointProvider;
  }

  /**
   * The endpoint is requested last, after auth and profile, matching the parameter order of
   * provideChatService. A null module result throws rather than being returned.
   */
  @Override
  public ChatService get() {
    return
        Preconditions.checkNotNull(
            module.provideChatService(
                authManagerProvider.get(),
                profileModelGetterProvider.get(),
                chatEndpointProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with the result typed as Factory<ChatService>.
   */
  public static Factory<ChatService> create(
      ChatModelModule module,
      Provider<AuthManager> authManagerProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<ChatEndpoint> chatEndpointProvider) {
    return new ChatModelModule_ProvideChatServiceFactory(
        module, authManagerProvider, profileModelGetterProvider, chatEndpointProvider);
  }
}
