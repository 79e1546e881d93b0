/*
 * Adapts ProfileModule.providePresenter to a Factory. Each get pulls the inner presenter and the
 * view state from their providers and returns the ProfileCommunicationBus that the module builds
 * from them. create is a static shortcut for the constructor.
 */
package com.jm.joinmamas.user.profile.di;

import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenter;
import com.jm.joinmamas.user.profile.ui.viewmodel.ProfileViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideCommunicationBusFactory
    implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<ProfilePresenter> presenterProvider;

  private final Provider<ProfileViewState> viewStateProvider;

  public ProfileModule_ProvideCommunicationBusFactory(
      ProfileModule module,
      Provider<ProfilePresenter> presenterProvider,
      Provider<ProfileViewState> viewStateProvider) {
    // These asserts run only with assertions enabled; without them, a null provider fails later,
    // on get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Both providers are read on every get. If providePresenter returns null, this throws
    // NullPointerException with the message shown.
    return Preconditions.checkNotNull(
        module.providePresenter(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(
      ProfileModule module,
      Provider<ProfilePresenter> presenterProvider,
      Provider<ProfileViewState> viewStateProvider) {
    return new ProfileModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
