/*
 * Dagger factory for the unqualified presenter binding: each get pulls the real presenter and the
 * view state from their providers and passes both to
 * HobbiesSelectorModule.provideCommunicationBus.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import com.jm.joinmamas.user.hobbiesselector.ui.presenter.HobbiesSelectorPresenter;
import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.HobbiesSelectorViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HobbiesSelectorModule_ProvideCommunicationBusFactory
        implements Factory<HobbiesSelectorPresenter> {
  private final HobbiesSelectorModule module;

  private final Provider<HobbiesSelectorPresenter> presenterProvider;

  private final Provider<HobbiesSelectorViewState> viewStateProvider;

  public HobbiesSelectorModule_ProvideCommunicationBusFactory(
      HobbiesSelectorModule module,
      Provider<HobbiesSelectorPresenter> presenterProvider,
      Provider<HobbiesSelectorViewState> viewStateProvider) {
    // These asserts run only with assertions enabled. Otherwise null arguments surface later as a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  /**
   * No caching here, so every call builds a new bus; the component wraps this factory in
   * DoubleCheck to reuse one. A null return from the module becomes a NullPointerException with
   * the given message.
   */
  @Override
  public HobbiesSelectorPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HobbiesSelectorPresenter> create(
      HobbiesSelectorModule module,
      Provider<HobbiesSelectorPresenter> presenterProvider,
      Provider<HobbiesSelectorViewState> viewStateProvider) {
    return new HobbiesSelectorModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
