/*
 * Turns the module's provideCommunicationBus into a Provider. Each get asks the presenter and view
 * state providers for their instances and passes both to the module. Whether those instances are
 * shared depends on the providers passed in; in the component, both are cached.
 */
package com.jm.joinmamas.user.profilechildren.di;

import com.jm.joinmamas.user.profilechildren.ui.presenter.ProfileChildrenPresenter;
import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileChildrenModule_ProvideCommunicationBusFactory implements Factory<ProfileChildrenPresenter> {
  private final ProfileChildrenModule module;

  private final Provider<ProfileChildrenPresenter> presenterProvider;

  private final Provider<ProfileChildrenViewState> viewStateProvider;

  public ProfileChildrenModule_ProvideCommunicationBusFactory(ProfileChildrenModule module,
      Provider<ProfileChildrenPresenter> presenterProvider,
      Provider<ProfileChildrenViewState> viewStateProvider) {
    // Each assert checks for null only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ProfileChildrenPresenter get() {
    // The presenter is fetched before the view state. A null result from the module throws with
    // the given message instead of being returned.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileChildrenPresenter> create(ProfileChildrenModule module,
      Provider<ProfileChildrenPresenter> presenterProvider,
      Provider<ProfileChildrenViewState> viewStateProvider) {
    return new ProfileChildrenModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
