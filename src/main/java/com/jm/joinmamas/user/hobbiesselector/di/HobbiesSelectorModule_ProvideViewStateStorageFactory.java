/*
 * Dagger factory for PresenterProvider that hands a Context to provideViewStateStorage, which
 * builds a SharedPrefsViewStateStorage from it.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HobbiesSelectorModule_ProvideViewStateStorageFactory
        implements Factory<PresenterProvider> {
  private final HobbiesSelectorModule module;

  private final Provider<Context> contextProvider;

  public HobbiesSelectorModule_ProvideViewStateStorageFactory(
      HobbiesSelectorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Builds new storage on every call unless wrapped. The component wraps it in DoubleCheck and
   * feeds it to the view-state factory.
   */
  @Override
  public PresenterProvider get() {
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      HobbiesSelectorModule module, Provider<Context> contextProvider) {
    return new HobbiesSelectorModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
