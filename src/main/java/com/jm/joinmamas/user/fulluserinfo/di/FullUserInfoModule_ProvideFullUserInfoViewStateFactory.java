/*
 * Creates the screen's FullUserInfoViewState. get() asks storageProvider for the storage, typed as
 * PresenterProvider, and hands it to FullUserInfoModule.provideFullUserInfoViewState. The
 * component passes a memoized storage provider and memoizes this factory too, so one view state
 * sits on one storage object per component.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.PresenterProvider;

public final class FullUserInfoModule_ProvideFullUserInfoViewStateFactory
    implements Factory<FullUserInfoViewState> {
  private final FullUserInfoModule module;

  private final Provider<PresenterProvider> storageProvider;

  public FullUserInfoModule_ProvideFullUserInfoViewStateFactory(
      FullUserInfoModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public FullUserInfoViewState get() {
    // A null view state from the module becomes a NullPointerException here instead of reaching
    // the communication bus.
    return Preconditions.checkNotNull(
        module.provideFullUserInfoViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FullUserInfoViewState> create(
      FullUserInfoModule module, Provider<PresenterProvider> storageProvider) {
    return new FullUserInfoModule_ProvideFullUserInfoViewStateFactory(module, storageProvider);
  }
}
