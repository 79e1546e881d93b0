/*
 * Adapts HomeModule.provideCommunicationBus to a provider. Each get() pulls a presenter and a view
 * state from the given providers and returns a new bus around them. Any memoization comes from
 * whatever wraps this factory.
 */
package com.jm.joinmamas.home.di;

import com.jm.joinmamas.home.ui.presenter.HomePresenter;
import com.jm.joinmamas.home.ui.viewmodel.HomeViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideCommunicationBusFactory implements Factory<HomePresenter> {
  private final HomeModule module;

  private final Provider<HomePresenter> presenterProvider;

  private final Provider<HomeViewState> viewStateProvider;

  public HomeModule_ProvideCommunicationBusFactory(
      HomeModule module,
      Provider<HomePresenter> presenterProvider,
      Provider<HomeViewState> viewStateProvider) {
    // These asserts run only with assertions enabled. Otherwise a null provider would surface as
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public HomePresenter get() {
    // The presenter is fetched before the view state. A null bus throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(
      HomeModule module,
      Provider<HomePresenter> presenterProvider,
      Provider<HomeViewState> viewStateProvider) {
    return new HomeModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
