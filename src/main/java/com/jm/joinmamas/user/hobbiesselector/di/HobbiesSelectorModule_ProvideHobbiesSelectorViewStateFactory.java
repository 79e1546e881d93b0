/*
 * Dagger factory that builds a HobbiesSelectorViewState around the PresenterProvider storage
 * supplied by storageProvider.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HobbiesSelectorModule_ProvideHobbiesSelectorViewStateFactory
        implements Factory<HobbiesSelectorViewState> {
  private final HobbiesSelectorModule module;

  /**
   * In DaggerHobbiesSelectorComponent this is the shared-preferences storage from
   * provideViewStateStorage.
   */
  private final Provider<PresenterProvider> storageProvider;

  public HobbiesSelectorModule_ProvideHobbiesSelectorViewStateFactory(
      HobbiesSelectorModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  /**
   * Each call makes a new view state around whatever storageProvider returns. A null from the
   * module throws NullPointerException with the given message.
   */
  @Override
  public HobbiesSelectorViewState get() {
    return Preconditions.checkNotNull(
        module.provideHobbiesSelectorViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HobbiesSelectorViewState> create(
      HobbiesSelectorModule module, Provider<PresenterProvider> storageProvider) {
    return new HobbiesSelectorModule_ProvideHobbiesSelectorViewStateFactory(module, storageProvider);
  }
}
