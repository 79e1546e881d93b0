/*
 * Adapts the module's mapper method into a Provider; each get returns the new mapper the module
 * builds.
 */
package com.jm.joinmamas.user.profilechildren.di;

import com.jm.joinmamas.user.profilechildren.ui.viewmodel.mapper.ProfileChildrenMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileChildrenModule_ProvideProfileChildrenMapperFactory implements Factory<ProfileChildrenMapper> {
  private final ProfileChildrenModule module;

  public ProfileChildrenModule_ProvideProfileChildrenMapperFactory(ProfileChildrenModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileChildrenMapper get() {
    // The component wraps this factory in DoubleCheck, so only its first get reaches here. A null
    // result throws with the message shown.
    return Preconditions.checkNotNull(module.provideProfileChildrenMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileChildrenMapper> create(ProfileChildrenModule module) {
    return new ProfileChildrenModule_ProvideProfileChildrenMapperFactory(module);
  }
}
