/*
 * Adapts ProfileModule.provideViewStateStorage to a Factory. Each get reads the Context from its
 * provider and returns the PresenterProvider storage that the module builds for the name Profile.
 */
package com.jm.joinmamas.user.profile.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final ProfileModule module;

  private final Provider<Context> contextProvider;

  public ProfileModule_ProvideViewStateStorageFactory(
      ProfileModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // Calls the module on every get, so each call gets new storage unless a DoubleCheck sits in
    // front. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      ProfileModule module, Provider<Context> contextProvider) {
    return new ProfileModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
