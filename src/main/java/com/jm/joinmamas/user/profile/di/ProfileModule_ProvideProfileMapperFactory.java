/*
 * Adapts ProfileModule.provideProfileMapper to a Factory. Each get reads the Context from its
 * provider and asks the module for a mapper. The component adds any caching.
 */
package com.jm.joinmamas.user.profile.di;

import android.content.Context;

import com.jm.joinmamas.user.profile.ui.viewmodel.mapper.ProfileMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileMapperFactory implements Factory<ProfileMapper> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  public ProfileModule_ProvideProfileMapperFactory(
      ProfileModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfileMapper get() {
    // A null mapper from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideProfileMapper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileMapper> create(
      ProfileModule module, Provider<Context> contextProvider) {
    return new ProfileModule_ProvideProfileMapperFactory(module, contextProvider);
  }
}
