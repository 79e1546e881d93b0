/*
 * Creates a ChatsMapper on demand. It asks the profile getter provider for a value and passes it
 * to ChatsModule.provideChatsMapper. Each get() yields a new mapper, because the module method
 * constructs one every time.
 */
package com.jm.joinmamas.chats.di;

import com.jm.joinmamas.chats.ui.viewmodel.mapper.ChatsMapper;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatsModule_ProvideChatsMapperFactory implements Factory<ChatsMapper> {
  private final ChatsModule module;

  private final Provider<ProfileModelGetter> profileModelGetterProvider;

  public ChatsModule_ProvideChatsMapperFactory(
      ChatsModule module, Provider<ProfileModelGetter> profileModelGetterProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise null arguments are
    // stored without any check.
    assert module != null;
    this.module = module;
    assert profileModelGetterProvider != null;
    this.profileModelGetterProvider = profileModelGetterProvider;
  }

  @Override
  public ChatsMapper get() {
    // If the module returns null, Preconditions.checkNotNull throws a NullPointerException with
    // this message, because the binding is not declared nullable.
    return Preconditions.checkNotNull(
        module.provideChatsMapper(profileModelGetterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChatsMapper> create(
      ChatsModule module, Provider<ProfileModelGetter> profileModelGetterProvider) {
    return new ChatsModule_ProvideChatsMapperFactory(module, profileModelGetterProvider);
  }
}
