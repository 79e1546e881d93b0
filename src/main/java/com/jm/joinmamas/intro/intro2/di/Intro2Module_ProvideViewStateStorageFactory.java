/*
 * Produces the view-state storage by passing a Context from its provider to
 * Intro2Module.provideViewStateStorage. A null result is rejected, and each get() builds a new
 * storage object.
 */
package com.jm.joinmamas.intro.intro2.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class Intro2Module_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final Intro2Module module;

  private final Provider<Context> contextProvider;

  public Intro2Module_ProvideViewStateStorageFactory(
      Intro2Module module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // A Context is fetched anew on every call, so this factory keeps no reference between calls.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      Intro2Module module, Provider<Context> contextProvider) {
    return new Intro2Module_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
