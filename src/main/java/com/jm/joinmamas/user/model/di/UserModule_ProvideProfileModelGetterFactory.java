/*
 * Dagger factory for ProfileModelGetter. It reads a ProfileManager from its provider and returns
 * it through UserModule.provideProfileModelGetter, so the getter is whatever manager that provider
 * yields.
 */
package com.jm.joinmamas.user.model.di;

import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.ProfileModelGetter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideProfileModelGetterFactory implements Factory<ProfileModelGetter> {
  private final UserModule module;

  private final Provider<ProfileManager> profileManagerProvider;

  public UserModule_ProvideProfileModelGetterFactory(UserModule module, Provider<ProfileManager> profileManagerProvider) {  
    assert module != null;
    this.module = module;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
  }

  /**
   * If the ProfileManager provider is scoped, this returns the shared manager; otherwise each call
   * may build a new one. A null result is rejected.
   */
  @Override
  public ProfileModelGetter get() {  
    return Preconditions.checkNotNull(
        module.provideProfileModelGetter(profileManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ProfileModelGetter> create(UserModule module, Provider<ProfileManager> profileManagerProvider) {  
    return new UserModule_ProvideProfileModelGetterFactory(module, profileManagerProvider);
  }
}
