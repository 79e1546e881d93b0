/*
 * Returns the module's mapper on each get, turning a null result into a NullPointerException.
 */
package com.jm.joinmamas.user.profileinterests.di;

import com.jm.joinmamas.user.profileinterests.ui.viewmodel.mapper.ProfileInterestsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInterestsModule_ProvideProfileInterestsMapperFactory
    implements Factory<ProfileInterestsMapper> {
  private final ProfileInterestsModule module;

  public ProfileInterestsModule_ProvideProfileInterestsMapperFactory(
      ProfileInterestsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ProfileInterestsMapper get() {
    // No caching here, so each call makes a new mapper unless the factory is wrapped.
    return Preconditions.checkNotNull(
        module.provideProfileInterestsMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileInterestsMapper> create(ProfileInterestsModule module) {
    return new ProfileInterestsModule_ProvideProfileInterestsMapperFactory(module);
  }
}
