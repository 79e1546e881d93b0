/*
 * Supplies a PresenterProvider by taking a Context from contextProvider on each get call and
 * handing it to FilterModule.provideViewStateStorage. The constructor's asserts check both
 * arguments only when Java assertions are enabled.
 */
package com.jm.joinmamas.filter.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideViewStateStorageFactory
        implements Factory<PresenterProvider> {
  private final FilterModule module;

  private final Provider<Context> contextProvider;

  public FilterModule_ProvideViewStateStorageFactory(FilterModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // A null from the module method fails here with NullPointerException, so dependents never
    // receive a null storage object.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(FilterModule module, Provider<Context> contextProvider) {
    return new FilterModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
