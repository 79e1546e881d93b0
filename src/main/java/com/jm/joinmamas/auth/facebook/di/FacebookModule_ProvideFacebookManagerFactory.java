/*
 * Builds a new FacebookManager on each get() by taking a Context and a FacebookLogout from their
 * providers and passing both to FacebookModule.provideFacebookManager. The logout provider is
 * asked again for every manager.
 */
package com.jm.joinmamas.auth.facebook.di;

import android.content.Context;

import com.jm.joinmamas.auth.facebook.model.FacebookManager;
import com.jm.joinmamas.auth.facebook.model.usecase.FacebookLogout;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_ProvideFacebookManagerFactory
    implements Factory<FacebookManager> {
  private final FacebookModule module;
  private final Provider<Context> contextProvider;
  private final Provider<FacebookLogout> facebookLogoutProvider;

  public FacebookModule_ProvideFacebookManagerFactory(
      FacebookModule module,
      Provider<Context> contextProvider,
      Provider<FacebookLogout> facebookLogoutProvider) {
    // The asserts guard only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert facebookLogoutProvider != null;
    this.facebookLogoutProvider = facebookLogoutProvider;
  }

  @Override
  public FacebookManager get() {
    // The Context is fetched before the logout, and both are fetched even if the module ignores
    // one. A null manager fails with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFacebookManager(contextProvider.get(), facebookLogoutProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookManager> create(
      FacebookModule module,
      Provider<Context> contextProvider,
      Provider<FacebookLogout> facebookLogoutProvider) {
    return new FacebookModule_ProvideFacebookManagerFactory(
        module, contextProvider, facebookLogoutProvider);
  }
}
