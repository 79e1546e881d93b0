/*
 * Adapts ProfileModule.provideProfileViewState to a Factory. Each get reads the PresenterProvider
 * storage from its provider and asks the module for a ProfileViewState built on it.
 */
package com.jm.joinmamas.user.profile.di;

import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileViewStateFactory
    implements Factory<ProfileViewState> {
  private final ProfileModule module;

  private final Provider<PresenterProvider> storageProvider;

  public ProfileModule_ProvideProfileViewStateFactory(
      ProfileModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProfileViewState get() {
    // The storage provider is read on every get. A null view state from the module throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProfileViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileViewState> create(
      ProfileModule module, Provider<PresenterProvider> storageProvider) {
    return new ProfileModule_ProvideProfileViewStateFactory(module, storageProvider);
  }
}
