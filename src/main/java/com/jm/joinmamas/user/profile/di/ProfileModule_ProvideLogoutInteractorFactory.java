/*
 * Adapts ProfileModule.provideLogoutInteractor to a Factory. Each get reads the AuthManager from
 * its provider and asks the module for a new LogoutInteractor. The component adds any caching.
 */
package com.jm.joinmamas.user.profile.di;

import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideLogoutInteractorFactory
    implements Factory<LogoutInteractor> {
  private final ProfileModule module;

  private final Provider<AuthManager> authProvider;

  public ProfileModule_ProvideLogoutInteractorFactory(
      ProfileModule module, Provider<AuthManager> authProvider) {
    assert module != null;
    this.module = module;
    assert authProvider != null;
    this.authProvider = authProvider;
  }

  @Override
  public LogoutInteractor get() {
    // A null result from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNull(
        module.provideLogoutInteractor(authProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LogoutInteractor> create(
      ProfileModule module, Provider<AuthManager> authProvider) {
    return new ProfileModule_ProvideLogoutInteractorFactory(module, authProvider);
  }
}
