/*
 * Provider for ChatManager: each get() asks its five providers for a Context, StorageService,
 * ChatService, ProfileModelGetter and AuthManager, in the order provideChatManager takes them, and
 * returns the module's result. No instance is kept here, because the module builds a new
 * ChatManager per call. Having only one per graph therefore depends on the caller wrapping this
 * factory in a caching provider.
 */
package com.jm.joinmamas.chat.di;

import android.content.Context;

import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.chat.model.ChatService;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatModelModule_ProvideChatManagerFactory implements Factory<ChatManager> {
  private final ChatModelModule module;
  private final Provider<Context> contextProvider;
  private final Provider<StorageService> storageServiceProvider;
  private final Provider<ChatService> chatServiceProvider;
  private final Provider<ProfileModelGetter> profileModelGetterProvider;
  private final Provider<AuthManager> authManagerProvider;

  public ChatModelModule_ProvideChatManagerFactory(
      ChatModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<AuthManager> authManagerProvider) {
    // These assert statements run only when assertions are enabled at runtime; otherwise the
    // stored providers are not checked for null.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert chatServiceProvider != null;
    this.chatServiceProvider = chatServiceProvider;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ChatManager get() {
    // Providers are resolved left to right in argument order, so an exception from an earlier
    // provider stops later ones from being asked. A null return from the module becomes a
    // NullPointerException carrying the message below.
    return
        Preconditions.checkNotNull(
            module.provideChatManager(
                contextProvider.get(),
                storageServiceProvider.get(),
                chatServiceProvider.get(),
                profileModelGetterProvider.get(),
                authManagerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, with the result typed as Factory<ChatManager>.
   */
  public static Factory<ChatManager> create(
      ChatModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<ProfileModelGetter> profileModelGetterProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ChatModelModule_ProvideChatManagerFactory(
        module,
        contextProvider,
        storageServiceProvider,
        chatServiceProvider,
        profileModelGetterProvider,
        authManagerProvider);
  }
}
