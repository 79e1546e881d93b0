/*
 * Adapts AuthModule.provideCommunicationBus to a Provider. Each get() takes a presenter and a view
 * state from their providers, in that order, and asks the module for the bus that wraps them.
 */
package com.jm.joinmamas.auth.main;

import com.jm.joinmamas.auth.main.bus.AuthViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideCommunicationBusFactory
    implements Factory<AuthPresenter> {
  private final AuthModule module;
  private final Provider<AuthPresenter> presenterProvider;
  private final Provider<AuthViewState> viewStateProvider;

  public AuthModule_ProvideCommunicationBusFactory(
      AuthModule module,
      Provider<AuthPresenter> presenterProvider,
      Provider<AuthViewState> viewStateProvider) {
    // These asserts only check anything when assertions are enabled, so with them off a null
    // provider shows up only at get().
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public AuthPresenter get() {
    return Preconditions.checkNotNull(module.provideCommunicationBus(
        presenterProvider.get(), viewStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that is the same as calling the constructor.
   */
  public static Factory<AuthPresenter> create(
      AuthModule module,
      Provider<AuthPresenter> presenterProvider,
      Provider<AuthViewState> viewStateProvider) {
    return new AuthModule_ProvideCommunicationBusFactory(module, presenterProvider, viewStateProvider);
  }
}
