/*
 * Factory for the outer presenter. On each `get()` it pulls the inner presenter and the view state
 * from their providers, passes both to the module's `provideCommunicationBus`, and throws if the
 * result is null. It does no caching itself; the component wraps it in `DoubleCheck`.
 */
package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.intro.introlocation.ui.presenter.IntroLocationPresenter;
import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroLocationModule_ProvideCommunicationBusFactory
    implements Factory<IntroLocationPresenter> {
  private final IntroLocationModule module;

  private final Provider<IntroLocationPresenter> presenterProvider;

  private final Provider<IntroLocationViewState> viewStateProvider;

  /**
   * The non-null assertions only fire with assertions enabled. Otherwise a null provider is stored
   * and fails on the first `get()`.
   */
  public IntroLocationModule_ProvideCommunicationBusFactory(
      IntroLocationModule module,
      Provider<IntroLocationPresenter> presenterProvider,
      Provider<IntroLocationViewState> viewStateProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public IntroLocationPresenter get() {
    // Java evaluates arguments left to right, so the inner presenter is fetched before the view
    // state.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component, equivalent to calling the constructor.
   */
  public static Factory<IntroLocationPresenter> create(
      IntroLocationModule module,
      Provider<IntroLocationPresenter> presenterProvider,
      Provider<IntroLocationViewState> viewStateProvider) {
    return new IntroLocationModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
