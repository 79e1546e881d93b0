/*
 * Builds a FacebookViewState on each get() by asking the storage provider for a PresenterProvider
 * and handing it to FacebookModule.provideFacebookViewState. create() returns the same factory as
 * the constructor.
 */
package com.jm.joinmamas.auth.facebook.di;

import com.jm.joinmamas.auth.facebook.ui.bus.FacebookViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class FacebookModule_ProvideFacebookViewStateFactory
    implements Factory<FacebookViewState> {
  private final FacebookModule module;
  private final Provider<PresenterProvider> storageProvider;

  public FacebookModule_ProvideFacebookViewStateFactory(
      FacebookModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public FacebookViewState get() {
    // The storage provider is called again for each view state, so two view states need not share
    // one storage instance. A null result fails with a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideFacebookViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookViewState> create(
      FacebookModule module, Provider<PresenterProvider> storageProvider) {
    return new FacebookModule_ProvideFacebookViewStateFactory(module, storageProvider);
  }
}
