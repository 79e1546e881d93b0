package com.jm.joinmamas.user.profilesaver.di;

import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapper;

import unnamed.ajv;
import unnamed.ajx;

/**
 * Each get() asks the module for a mapper; this factory keeps no instance of its own.
 */
public final class ProfileSaverModule_ProvideProfileSaverMapperFactory
    implements ajv<ProfileSaverMapper> {
  private final ProfileSaverModule module;

  public ProfileSaverModule_ProvideProfileSaverMapperFactory(ProfileSaverModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Takes no inputs, so only the module decides which mapper comes back.
   */
  @Override
  public ProfileSaverMapper get() {
    return ajx.a(
        module.provideProfileSaverMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ajv<ProfileSaverMapper> create(ProfileSaverModule module) {
    return new ProfileSaverModule_ProvideProfileSaverMapperFactory(module);
  }
}
