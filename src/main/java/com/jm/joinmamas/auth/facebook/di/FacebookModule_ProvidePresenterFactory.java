/*
 * Builds the inner FacebookPresenter on each get() by fetching a FacebookManager from its provider
 * and passing it to FacebookModule.provideFacebookPresenter, the method bound under the
 * "presenter" name.
 */
package com.jm.joinmamas.auth.facebook.di;

import com.jm.joinmamas.auth.facebook.model.FacebookManager;
import com.jm.joinmamas.auth.facebook.ui.presenter.FacebookPresenter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FacebookModule_ProvidePresenterFactory
    implements Factory<FacebookPresenter> {
  private final FacebookModule module;
  private final Provider<FacebookManager> managerProvider;

  public FacebookModule_ProvidePresenterFactory(
      FacebookModule module, Provider<FacebookManager> managerProvider) {
    assert module != null;
    this.module = module;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  @Override
  public FacebookPresenter get() {
    // Nothing is cached here, and each call also fetches a new manager. Reuse comes from the
    // DoubleCheck wrapper that DaggerFacebookComponent puts around this factory. A null result
    // fails with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFacebookPresenter(managerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookPresenter> create(
      FacebookModule module, Provider<FacebookManager> managerProvider) {
    return new FacebookModule_ProvidePresenterFactory(
        module, managerProvider);
  }
}
