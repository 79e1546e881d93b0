/*
 * Supplies a FilterViewState by taking a PresenterProvider from storageProvider on each get call
 * and passing it to FilterModule.provideFilterViewState. The constructor's asserts check both
 * arguments only when Java assertions are enabled.
 */
package com.jm.joinmamas.filter.di;

import com.jm.joinmamas.filter.ui.viewmodel.FilterViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideFilterViewStateFactory
        implements Factory<FilterViewState> {
  private final FilterModule module;

  private final Provider<PresenterProvider> storageProvider;

  public FilterModule_ProvideFilterViewStateFactory(FilterModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public FilterViewState get() {
    // A fresh PresenterProvider is requested from storageProvider on every call, so any sharing
    // depends on that provider. A null result from the module throws NullPointerException with the
    // given message.
    return Preconditions.checkNotNull(
        module.provideFilterViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterViewState> create(FilterModule module, Provider<PresenterProvider> storageProvider) {
    return new FilterModule_ProvideFilterViewStateFactory(module, storageProvider);
  }
}
