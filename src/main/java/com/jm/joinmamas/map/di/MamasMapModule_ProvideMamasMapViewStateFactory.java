/*
 * Supplies a MamasMapViewState by taking a PresenterProvider from viewStateStorageProvider on each
 * get() and passing it to the module's provideMamasMapViewState; a null result throws rather than
 * being returned.
 */
package com.jm.joinmamas.map.di;

import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class MamasMapModule_ProvideMamasMapViewStateFactory
    implements Factory<MamasMapViewState> {
  private final MamasMapModule module;

  /**
   * The name says view state storage, but the type is PresenterProvider. This is the same type
   * that MamasMapModule_ProvideViewStateStorageFactory produces from a Context.
   */
  private final Provider<PresenterProvider> viewStateStorageProvider;

  public MamasMapModule_ProvideMamasMapViewStateFactory(
      MamasMapModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public MamasMapViewState get() {
    // Both the provider lookup and the module call happen again on every get().
    return Preconditions.checkNotNull(
        module.provideMamasMapViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamasMapViewState> create(
      MamasMapModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new MamasMapModule_ProvideMamasMapViewStateFactory(
        module, viewStateStorageProvider);
  }
}
