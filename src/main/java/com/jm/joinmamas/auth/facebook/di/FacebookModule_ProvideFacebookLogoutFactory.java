/*
 * Builds a FacebookLogout on every get() by asking the context provider for a Context and passing
 * it to FacebookModule.provideFacebookLogout. A null result fails with a NullPointerException.
 */
package com.jm.joinmamas.auth.facebook.di;

import android.content.Context;

import com.jm.joinmamas.auth.facebook.model.usecase.FacebookLogout;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_ProvideFacebookLogoutFactory
        implements Factory<FacebookLogout> {
  private final FacebookModule module;
  private final Provider<Context> contextProvider;

  public FacebookModule_ProvideFacebookLogoutFactory(
      FacebookModule module, Provider<Context> contextProvider) {
    // The asserts check their arguments only when assertions are enabled. Otherwise a null gets
    // through and fails on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookLogout get() {
    return Preconditions.checkNotNull(
        module.provideFacebookLogout(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookLogout> create(
      FacebookModule module, Provider<Context> contextProvider) {
    return new FacebookModule_ProvideFacebookLogoutFactory(module, contextProvider);
  }
}
