/*
 * Adapts ProfileSaverModule.provideViewStateStorage to a Factory: each get takes a Context from
 * its provider, builds the storage through the module and rejects a null result.
 */
package com.jm.joinmamas.user.profilesaver.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSaverModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final ProfileSaverModule module;

  private final Provider<Context> contextProvider;

  public ProfileSaverModule_ProvideViewStateStorageFactory(
      ProfileSaverModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // The context provider throws first if the app component returns null, so the module never
    // sees a null Context.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      ProfileSaverModule module, Provider<Context> contextProvider) {
    return new ProfileSaverModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
