/*
 * Produces the unqualified Intro2Presenter, that is, the communication bus. get() pulls the
 * wrapped presenter and the view state from their providers, hands both to
 * Intro2Module.provideCommunicationBus and rejects a null result. Nothing is cached in this class,
 * so each get() builds a new bus unless the caller wraps the factory in a caching provider.
 */
package com.jm.joinmamas.intro.intro2.di;

import com.jm.joinmamas.intro.intro2.ui.presenter.Intro2Presenter;
import com.jm.joinmamas.intro.intro2.ui.viewmodel.Intro2ViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Intro2Module_ProvideCommunicationBusFactory implements Factory<Intro2Presenter> {
  private final Intro2Module module;

  private final Provider<Intro2Presenter> presenterProvider;

  private final Provider<Intro2ViewState> viewStateProvider;

  public Intro2Module_ProvideCommunicationBusFactory(
      Intro2Module module,
      Provider<Intro2Presenter> presenterProvider,
      Provider<Intro2ViewState> viewStateProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null provider shows up
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public Intro2Presenter get() {
    // A null from the module method is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Intro2Presenter> create(
      Intro2Module module,
      Provider<Intro2Presenter> presenterProvider,
      Provider<Intro2ViewState> viewStateProvider) {
    return new Intro2Module_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
