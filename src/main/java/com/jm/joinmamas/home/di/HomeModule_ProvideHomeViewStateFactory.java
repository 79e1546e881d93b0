/*
 * Adapts HomeModule.provideHomeViewState to a provider. Each get() takes the storage from its
 * provider and asks the module for a view state over it, rejecting a null result with
 * NullPointerException.
 */
package com.jm.joinmamas.home.di;

import com.jm.joinmamas.home.ui.viewmodel.HomeViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeViewStateFactory implements Factory<HomeViewState> {
  private final HomeModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public HomeModule_ProvideHomeViewStateFactory(
      HomeModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public HomeViewState get() {
    // Each call asks the storage provider again. Unless that provider is memoized, separate view
    // states may end up with separate storage objects.
    return Preconditions.checkNotNull(
        module.provideHomeViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomeViewState> create(
      HomeModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new HomeModule_ProvideHomeViewStateFactory(module, viewStateStorageProvider);
  }
}
