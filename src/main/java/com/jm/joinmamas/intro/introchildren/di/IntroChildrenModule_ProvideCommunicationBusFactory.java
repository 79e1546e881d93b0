/*
 * Dagger factory that builds the communication bus. It calls
 * IntroChildrenModule.provideCommunicationBus with a presenter and a view state drawn from the
 * supplied providers.
 */
package com.jm.joinmamas.intro.introchildren.di;

import com.jm.joinmamas.intro.introchildren.ui.presenter.IntroChildrenPresenter;
import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroChildrenModule_ProvideCommunicationBusFactory
    implements Factory<IntroChildrenPresenter> {
  private final IntroChildrenModule module;

  private final Provider<IntroChildrenPresenter> presenterProvider;

  private final Provider<IntroChildrenViewState> viewStateProvider;

  public IntroChildrenModule_ProvideCommunicationBusFactory(
      IntroChildrenModule module,
      Provider<IntroChildrenPresenter> presenterProvider,
      Provider<IntroChildrenViewState> viewStateProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise nulls are stored
    // unchecked.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public IntroChildrenPresenter get() {
    // Each get() pulls from both providers and creates a new bus. Caching happens only where the
    // component wraps this factory in DoubleCheck. A null from the module method becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroChildrenPresenter> create(
      IntroChildrenModule module,
      Provider<IntroChildrenPresenter> presenterProvider,
      Provider<IntroChildrenViewState> viewStateProvider) {
    return new IntroChildrenModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
