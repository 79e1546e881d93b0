/*
 * Builds a communication bus on each get, pulling a presenter and a view state from its providers
 * and passing them to the module. A null result is rejected.
 */
package com.jm.joinmamas.user.profileinterests.di;

import com.jm.joinmamas.user.profileinterests.ui.presenter.ProfileInterestsPresenter;
import com.jm.joinmamas.user.profileinterests.ui.viewmodel.ProfileInterestsViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInterestsModule_ProvideCommunicationBusFactory
    implements Factory<ProfileInterestsPresenter> {
  private final ProfileInterestsModule module;

  private final Provider<ProfileInterestsPresenter> presenterProvider;

  private final Provider<ProfileInterestsViewState> viewStateProvider;

  public ProfileInterestsModule_ProvideCommunicationBusFactory(
      ProfileInterestsModule module,
      Provider<ProfileInterestsPresenter> presenterProvider,
      Provider<ProfileInterestsViewState> viewStateProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument shows up on
    // the first get.
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public ProfileInterestsPresenter get() {
    // The presenter is fetched before the view state, because Java evaluates arguments left to
    // right. A new bus is built each time unless the caller caches the factory, as the component
    // does with DoubleCheck.
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileInterestsPresenter> create(
      ProfileInterestsModule module,
      Provider<ProfileInterestsPresenter> presenterProvider,
      Provider<ProfileInterestsViewState> viewStateProvider) {
    // Does the same as the public constructor; the component uses this form.
    return new ProfileInterestsModule_ProvideCommunicationBusFactory(
        module, presenterProvider, viewStateProvider);
  }
}
