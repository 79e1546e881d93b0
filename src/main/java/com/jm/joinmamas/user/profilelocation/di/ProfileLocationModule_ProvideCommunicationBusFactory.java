/*
 * Supplies the bus-wrapped ProfileLocationPresenter. Each get() pulls the inner presenter and the
 * view state from their providers and passes both to provideCommunicationBus.
 */
package com.jm.joinmamas.user.profilelocation.di;

import com.jm.joinmamas.user.profilelocation.ui.presenter.ProfileLocationPresenter;
import com.jm.joinmamas.user.profilelocation.ui.viewmodel.ProfileLocationViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLocationModule_ProvideCommunicationBusFactory implements Factory<ProfileLocationPresenter> {
  private final ProfileLocationModule module;

  private final Provider<ProfileLocationPresenter> presenterProvider;

  private final Provider<ProfileLocationViewState> viewStateProvider;

  public ProfileLocationModule_ProvideCommunicationBusFactory(
      ProfileLocationModule module,
      Provider<ProfileLocationPresenter> presenterProvider,
      Provider<ProfileLocationViewState> viewStateProvider) {
    // Assertions only run when enabled, so a null argument may otherwise surface only at get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ProfileLocationPresenter get() {
    // Not cached here; the component's DoubleCheck wrapper makes repeated calls return one bus. A
    // null result throws a NullPointerException with the message.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This static method is how the component builds this factory; it takes its providers unresolved
   * so that nothing is created until get().
   */
  public static Factory<ProfileLocationPresenter> create(
      ProfileLocationModule module,
      Provider<ProfileLocationPresenter> presenterProvider,
      Provider<ProfileLocationViewState> viewStateProvider) {
    return new ProfileLocationModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
