/*
 * Builds a view state on each get from the storage its provider returns, and rejects a null
 * result.
 */
package com.jm.joinmamas.user.profileinterests.di;

import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInterestsModule_ProvideProfileInterestsViewStateFactory
    implements Factory<ProfileInterestsViewState> {
  private final ProfileInterestsModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public ProfileInterestsModule_ProvideProfileInterestsViewStateFactory(
      ProfileInterestsModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public ProfileInterestsViewState get() {
    // Every call wraps whatever storage the provider yields. The component feeds it a cached
    // storage, so the view states created here share that one storage.
    return Preconditions.checkNotNull(
        module.provideProfileInterestsViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileInterestsViewState> create(
      ProfileInterestsModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    // Does the same as the public constructor.
    return new ProfileInterestsModule_ProvideProfileInterestsViewStateFactory(
        module, viewStateStorageProvider);
  }
}
