/*
 * Adapts provideViewStateStorage to a Provider; each get fetches a Context and has the module
 * build preferences-backed storage from it, rejecting null.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreMatchesModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final MoreMatchesModule module;

  private final Provider<Context> contextProvider;

  public MoreMatchesModule_ProvideViewStateStorageFactory(
      MoreMatchesModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // In the component the Context comes from the parent AppComponent through an uncached
    // delegating factory, so each call here asks the parent again.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      MoreMatchesModule module, Provider<Context> contextProvider) {
    return new MoreMatchesModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
