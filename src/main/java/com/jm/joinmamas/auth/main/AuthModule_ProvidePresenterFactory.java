/*
 * Adapts AuthModule.providePresenterImpl to a Provider of AuthPresenter. Each get() pulls a
 * Context, an AuthManager and a GdprManager from its three providers and returns the
 * AuthPresenterImpl that the module builds from them.
 */
package com.jm.joinmamas.auth.main;

import android.content.Context;

import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvidePresenterFactory implements Factory<AuthPresenter> {
  private final AuthModule module;
  private final Provider<Context> contextProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<GdprManager> gdprManagerProvider;

  public AuthModule_ProvidePresenterFactory(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<GdprManager> gdprManagerProvider) {
    // Each assert guards one constructor argument, but only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert gdprManagerProvider != null;
    this.gdprManagerProvider = gdprManagerProvider;
  }

  @Override
  public AuthPresenter get() {
    return Preconditions.checkNotNull(module.providePresenterImpl(
        contextProvider.get(), authManagerProvider.get(), gdprManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point. It passes its arguments to the constructor in the same order.
   */
  public static Factory<AuthPresenter> create(
      AuthModule module,
      Provider<Context> contextProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<GdprManager> gdprManagerProvider) {
    return new AuthModule_ProvidePresenterFactory(module, contextProvider,
         authManagerProvider,  gdprManagerProvider);
  }
}
