/*
 * Adapts ProfileSaverModule.provideCommunicationBus to a Factory. Each get pulls a presenter and a
 * view state from the stored providers, builds the bus through the module and rejects a null
 * result. The static create is the entry point the component uses.
 */
package com.jm.joinmamas.user.profilesaver.di;

import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenter;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.ProfileSaverViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSaverModule_ProvideCommunicationBusFactory
    implements Factory<ProfileSaverPresenter> {
  private final ProfileSaverModule module;

  private final Provider<ProfileSaverPresenter> presenterProvider;

  private final Provider<ProfileSaverViewState> viewStateProvider;

  public ProfileSaverModule_ProvideCommunicationBusFactory(
      ProfileSaverModule module,
      Provider<ProfileSaverPresenter> presenterProvider,
      Provider<ProfileSaverViewState> viewStateProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ProfileSaverPresenter get() {
    // Fetches the presenter before the view state. With the component's DoubleCheck providers both
    // return cached instances, so the only new object per call is the bus itself.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileSaverPresenter> create(
      ProfileSaverModule module,
      Provider<ProfileSaverPresenter> presenterProvider,
      Provider<ProfileSaverViewState> viewStateProvider) {
    return new ProfileSaverModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
