/*
 * Creates the view state storage. get() fetches a Context from contextProvider and passes it to
 * FullUserInfoModule.provideViewStateStorage, which wraps preferences named "FullUserInfo" in
 * SharedPrefsViewStateStorage.
 */
package com.jm.joinmamas.user.fulluserinfo.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import unnamed.PresenterProvider;

public final class FullUserInfoModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final FullUserInfoModule module;

  private final Provider<Context> contextProvider;

  public FullUserInfoModule_ProvideViewStateStorageFactory(
      FullUserInfoModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // Each call asks contextProvider again, which in the component queries AppComponent again; the
    // component's DoubleCheck limits this to a single call.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      FullUserInfoModule module, Provider<Context> contextProvider) {
    return new FullUserInfoModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
