/*
 * Dagger factory for UserToProfileMapper. It reads a Context and calls
 * UserModule.provideUserToProfileMapper, so each get() reads the filter_interests array again and
 * builds a new mapper.
 */
package com.jm.joinmamas.user.model.di;

import android.content.Context;

import com.jm.joinmamas.user.model.profile.mapper.UserToProfileMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_UserToProfileMapperFactory implements Factory<UserToProfileMapper> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_UserToProfileMapperFactory(UserModule module, Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A null result from the module method is rejected with the message shown.
   */
  @Override
  public UserToProfileMapper get() {  
    return Preconditions.checkNotNull(
        module.provideUserToProfileMapper(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserToProfileMapper> create(UserModule module, Provider<Context> contextProvider) {  
    return new UserModule_UserToProfileMapperFactory(module, contextProvider);
  }
}
