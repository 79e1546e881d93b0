/*
 * Dagger factory that asks the module for view-state storage built from the Context its provider
 * returns. It throws NullPointerException if the module yields null.
 */
package com.jm.joinmamas.intro.introchildren.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class IntroChildrenModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final IntroChildrenModule module;

  private final Provider<Context> contextProvider;

  public IntroChildrenModule_ProvideViewStateStorageFactory(
      IntroChildrenModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // Every call builds new storage from a freshly fetched Context. Reuse of a single instance
    // comes from DoubleCheck in the component.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      IntroChildrenModule module, Provider<Context> contextProvider) {
    return new IntroChildrenModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
