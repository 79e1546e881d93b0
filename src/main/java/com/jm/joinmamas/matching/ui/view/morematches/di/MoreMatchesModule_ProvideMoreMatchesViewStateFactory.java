/*
 * Adapts provideMoreMatchesViewState to a Provider. Each get pulls the storage from its provider
 * and has the module wrap it in a new MoreMatchesViewState, rejecting a null result. In the
 * component the storage provider is memoized, so repeated view states share one storage.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreMatchesModule_ProvideMoreMatchesViewStateFactory
    implements Factory<MoreMatchesViewState> {
  private final MoreMatchesModule module;

  private final Provider<PresenterProvider> viewStateStorageProvider;

  public MoreMatchesModule_ProvideMoreMatchesViewStateFactory(
      MoreMatchesModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    assert module != null;
    this.module = module;
    assert viewStateStorageProvider != null;
    this.viewStateStorageProvider = viewStateStorageProvider;
  }

  @Override
  public MoreMatchesViewState get() {
    // Makes one storage fetch per call, and a null from the module throws NullPointerException
    // before reaching callers.
    return Preconditions.checkNotNull(
        module.provideMoreMatchesViewState(viewStateStorageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreMatchesViewState> create(
      MoreMatchesModule module, Provider<PresenterProvider> viewStateStorageProvider) {
    return new MoreMatchesModule_ProvideMoreMatchesViewStateFactory(
        module, viewStateStorageProvider);
  }
}
