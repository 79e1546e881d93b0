/*
 * Produces the communication bus on each get(). It pulls the current presenter and view state from
 * their providers and passes them to FullUserInfoModule.provideCommunicationBus, rejecting a null
 * result. It does no caching of its own; the component wraps it in DoubleCheck so the bus is built
 * once.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import com.jm.joinmamas.user.fulluserinfo.ui.presenter.FullUserInfoPresenter;
import com.jm.joinmamas.user.fulluserinfo.ui.viewmodel.FullUserInfoViewState;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FullUserInfoModule_ProvideCommunicationBusFactory
    implements Factory<FullUserInfoPresenter> {
  private final FullUserInfoModule module;

  private final Provider<FullUserInfoPresenter> presenterProvider;

  private final Provider<FullUserInfoViewState> viewStateProvider;

  public FullUserInfoModule_ProvideCommunicationBusFactory(
      FullUserInfoModule module,
      Provider<FullUserInfoPresenter> presenterProvider,
      Provider<FullUserInfoViewState> viewStateProvider) {
    // These asserts act only when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public FullUserInfoPresenter get() {
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FullUserInfoPresenter> create(
      FullUserInfoModule module,
      Provider<FullUserInfoPresenter> presenterProvider,
      Provider<FullUserInfoViewState> viewStateProvider) {
    return new FullUserInfoModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
