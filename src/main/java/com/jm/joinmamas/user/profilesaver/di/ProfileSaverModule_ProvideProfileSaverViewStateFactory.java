/*
 * Adapts ProfileSaverModule.provideProfileSaverViewState to a Factory: each get takes the
 * view-state storage from its provider, builds the view state through the module and rejects a
 * null result.
 */
package com.jm.joinmamas.user.profilesaver.di;

import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSaverModule_ProvideProfileSaverViewStateFactory
    implements Factory<ProfileSaverViewState> {
  private final ProfileSaverModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public ProfileSaverModule_ProvideProfileSaverViewStateFactory(
      ProfileSaverModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public ProfileSaverViewState get() {
    // Builds a new view state on each call; in the component, DoubleCheck limits this to one, and
    // the storage provider is cached as well.
    return Preconditions.checkNotNull(
        module.provideProfileSaverViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileSaverViewState> create(
      ProfileSaverModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new ProfileSaverModule_ProvideProfileSaverViewStateFactory(
        module, viewStateStorageProvider);
  }
}
