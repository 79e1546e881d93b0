/*
 * Builds an AuthViewState on each get by passing the PresenterProvider from viewStateProvider to
 * AuthModule.provideViewState. In DaggerAuthComponent that provider is the uncached storage
 * factory, so each get here also triggers a fresh provideCache call. A null view state throws
 * NullPointerException.
 */
package com.jm.joinmamas.auth.main;

import com.jm.joinmamas.auth.main.bus.AuthViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideVkViewStateFactory implements Factory<AuthViewState> {
  private final AuthModule module;

  private final Provider<PresenterProvider> viewStateProvider;

  public AuthModule_ProvideVkViewStateFactory(
      AuthModule module, Provider<PresenterProvider> viewStateProvider) {
    assert module != null;
    this.module = module;
    assert viewStateProvider != null;
    this.viewStateProvider = viewStateProvider;
  }

  @Override
  public AuthViewState get() {
    return Preconditions.checkNotNull(
        module.provideViewState(viewStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthViewState> create(
      AuthModule module, Provider<PresenterProvider> viewStateProvider) {
    return new AuthModule_ProvideVkViewStateFactory(module, viewStateProvider);
  }
}
