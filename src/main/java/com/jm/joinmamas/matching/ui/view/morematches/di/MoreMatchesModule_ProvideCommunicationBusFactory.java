/*
 * Adapts provideCommunicationBus to a Provider. It holds the module plus providers for the wrapped
 * presenter and the view state. On each get it pulls one of each and asks the module for a new
 * bus. Any caching is left to the caller, and the component wraps this factory in DoubleCheck.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import com.jm.joinmamas.matching.ui.view.morematches.ui.presenter.MoreMatchesPresenter;
import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.MoreMatchesViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreMatchesModule_ProvideCommunicationBusFactory
    implements Factory<MoreMatchesPresenter> {
  private final MoreMatchesModule module;

  private final Provider<MoreMatchesPresenter> presenterProvider;

  private final Provider<MoreMatchesViewState> viewStateProvider;

  public MoreMatchesModule_ProvideCommunicationBusFactory(
      MoreMatchesModule module,
      Provider<MoreMatchesPresenter> presenterProvider,
      Provider<MoreMatchesViewState> viewStateProvider) {
    // These asserts only run when assertions are enabled; otherwise a null is stored and fails on
    // the first get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public MoreMatchesPresenter get() {
    // The presenter is fetched before the view state, following argument order, and a null bus
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MoreMatchesPresenter> create(
      MoreMatchesModule module,
      Provider<MoreMatchesPresenter> presenterProvider,
      Provider<MoreMatchesViewState> viewStateProvider) {
    return new MoreMatchesModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
