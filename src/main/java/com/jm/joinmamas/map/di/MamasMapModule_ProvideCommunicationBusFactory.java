/*
 * Dagger factory for the unqualified MamasMapPresenter binding. get() resolves the presenter and
 * the view state from their providers and passes both to the module, which wraps them in a new
 * MamasMapCommunicationBus.
 */
package com.jm.joinmamas.map.di;

import com.jm.joinmamas.map.ui.presenter.MamasMapPresenter;
import com.jm.joinmamas.map.ui.viewmodel.MamasMapViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModule_ProvideCommunicationBusFactory
    implements Factory<MamasMapPresenter> {
  private final MamasMapModule module;

  private final Provider<MamasMapPresenter> presenterProvider;

  private final Provider<MamasMapViewState> viewStateProvider;

  public MamasMapModule_ProvideCommunicationBusFactory(
      MamasMapModule module,
      Provider<MamasMapPresenter> presenterProvider,
      Provider<MamasMapViewState> viewStateProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public MamasMapPresenter get() {
    // The presenter is resolved before the view state. Without an outer cache, each get() yields a
    // new bus, and a new presenter too if that provider is unscoped.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamasMapPresenter> create(
      MamasMapModule module,
      Provider<MamasMapPresenter> presenterProvider,
      Provider<MamasMapViewState> viewStateProvider) {
    return new MamasMapModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
