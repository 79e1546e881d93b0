/*
 * Adapts ProfileSaverModule.provideProfileSaverMapper to a Factory and rejects a null mapper.
 */
package com.jm.joinmamas.user.profilesaver.di;

import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSaverModule_ProvideProfileSaverMapperFactory
    implements Factory<ProfileSaverMapper> {
  private final ProfileSaverModule module;

  public ProfileSaverModule_ProvideProfileSaverMapperFactory(ProfileSaverModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileSaverMapper get() {
    // Builds a new mapper on each call; sharing comes only from a caching wrapper such as the
    // component's DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideProfileSaverMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileSaverMapper> create(ProfileSaverModule module) {
    return new ProfileSaverModule_ProvideProfileSaverMapperFactory(module);
  }
}
