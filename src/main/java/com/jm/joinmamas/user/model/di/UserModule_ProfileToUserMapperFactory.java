/*
 * Dagger factory that calls UserModule.provideProfileToUserMapper on each get() and rejects a null
 * result. It takes no other dependencies.
 */
package com.jm.joinmamas.user.model.di;

import com.jm.joinmamas.user.profile.logic.ProfileToUserMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProfileToUserMapperFactory implements Factory<ProfileToUserMapper> {
  private final UserModule module;

  /**
   * The assert only checks module when Java assertions are enabled.
   */
  public UserModule_ProfileToUserMapperFactory(UserModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileToUserMapper get() {  
    return Preconditions.checkNotNull(
        module.provideProfileToUserMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileToUserMapper> create(UserModule module) {  
    return new UserModule_ProfileToUserMapperFactory(module);
  }
}
