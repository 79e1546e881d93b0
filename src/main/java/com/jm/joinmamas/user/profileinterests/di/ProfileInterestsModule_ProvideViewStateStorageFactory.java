/*
 * Builds the view state storage on each get from the context its provider returns, and rejects a
 * null result.
 */
package com.jm.joinmamas.user.profileinterests.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileInterestsModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final ProfileInterestsModule module;

  private final Provider<Context> contextProvider;

  public ProfileInterestsModule_ProvideViewStateStorageFactory(
      ProfileInterestsModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // The context provider is asked on every call, so a new storage is built each time unless this
    // factory is cached.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      ProfileInterestsModule module, Provider<Context> contextProvider) {
    return new ProfileInterestsModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
