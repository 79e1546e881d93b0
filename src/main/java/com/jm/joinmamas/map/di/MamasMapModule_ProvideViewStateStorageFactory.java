/*
 * Produces a PresenterProvider from an Android Context. On each get() it fetches the context from
 * contextProvider and passes it to module.provideViewStateStorage. A null result throws a
 * NullPointerException with the shown message.
 */
package com.jm.joinmamas.map.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class MamasMapModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final MamasMapModule module;

  private final Provider<Context> contextProvider;

  public MamasMapModule_ProvideViewStateStorageFactory(
      MamasMapModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // Nothing is cached here, so repeated get() calls each build through the module again.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      MamasMapModule module, Provider<Context> contextProvider) {
    return new MamasMapModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
