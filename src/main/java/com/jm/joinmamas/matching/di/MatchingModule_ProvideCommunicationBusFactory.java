/*
 * Factory that builds the communication bus. It calls MatchingModule.provideCommunicationBus with
 * a presenter and a view state pulled from the providers it was created with.
 */
package com.jm.joinmamas.matching.di;

import com.jm.joinmamas.matching.ui.presenter.MatchingPresenter;
import com.jm.joinmamas.matching.ui.viewmodel.MatchingViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MatchingModule_ProvideCommunicationBusFactory implements Factory<MatchingPresenter> {
  private final MatchingModule module;

  private final Provider<MatchingPresenter> presenterProvider;

  private final Provider<MatchingViewState> viewStateProvider;

  public MatchingModule_ProvideCommunicationBusFactory(
      MatchingModule module,
      Provider<MatchingPresenter> presenterProvider,
      Provider<MatchingViewState> viewStateProvider) {
    // These asserts fire only with assertions enabled; otherwise a null provider surfaces later as
    // a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public MatchingPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchingPresenter> create(
      MatchingModule module,
      Provider<MatchingPresenter> presenterProvider,
      Provider<MatchingViewState> viewStateProvider) {
    return new MatchingModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
