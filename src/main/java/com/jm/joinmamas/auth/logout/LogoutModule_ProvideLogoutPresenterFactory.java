/*
 * Adapts LogoutModule.providePresenter to a Provider. On each get(), it takes a fresh AuthManager
 * from its provider and asks the module for a presenter, and it refuses a null result.
 */
package com.jm.joinmamas.auth.logout;

import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogoutModule_ProvideLogoutPresenterFactory implements Factory<LogoutPresenter> {
  private final LogoutModule module;
  private final Provider<AuthManager> authManagerProvider;

  public LogoutModule_ProvideLogoutPresenterFactory(
      LogoutModule module, Provider<AuthManager> authManagerProvider) {
    // These asserts only check anything when assertions are enabled.
    assert module != null;
    this.module = module;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public LogoutPresenter get() {
    return Preconditions.checkNotNull(
        module.providePresenter(authManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * This is the entry point that DaggerLogoutComponent uses. It is the same as calling the
   * constructor.
   */
  public static Factory<LogoutPresenter> create(
      LogoutModule module, Provider<AuthManager> authManagerProvider) {
    return new LogoutModule_ProvideLogoutPresenterFactory(module, authManagerProvider);
  }
}
