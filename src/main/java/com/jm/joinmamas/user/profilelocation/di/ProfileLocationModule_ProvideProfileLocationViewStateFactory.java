/*
 * Supplies ProfileLocationViewState by resolving the storage provider and passing it to
 * provideProfileLocationViewState. The component memoizes the result and gives it to the
 * communication bus.
 */
package com.jm.joinmamas.user.profilelocation.di;

import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class ProfileLocationModule_ProvideProfileLocationViewStateFactory
    implements Factory<ProfileLocationViewState> {
  private final ProfileLocationModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public ProfileLocationModule_ProvideProfileLocationViewStateFactory(
      ProfileLocationModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    // Active only when assertions are enabled at runtime.
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public ProfileLocationViewState get() {
    // A null from the module throws a NullPointerException with this message rather than returning
    // null.
    return Preconditions.checkNotNull(
        module.provideProfileLocationViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileLocationViewState> create(
      ProfileLocationModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new ProfileLocationModule_ProvideProfileLocationViewStateFactory(
        module, viewStateStorageProvider);
  }
}
