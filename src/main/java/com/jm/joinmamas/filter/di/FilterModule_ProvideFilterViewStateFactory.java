package com.jm.joinmamas.filter.di;

import com.jm.joinmamas.filter.ui.viewmodel.FilterViewState;

import javax.inject.Provider;

import unnamed.afg;
import unnamed.ajv;
import unnamed.ajx;

/**
 * Supplies FilterViewState from FilterModule. The storage object passed in comes from
 * storageProvider on every get call.
 */
public final class FilterModule_ProvideFilterViewStateFactory
        implements ajv<FilterViewState> {
  private final FilterModule module;

  private final Provider<afg> storageProvider;

  public FilterModule_ProvideFilterViewStateFactory(FilterModule module, Provider<afg> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public FilterViewState get() {
    // The message states that provideFilterViewState must not return null.
    return ajx.a(
        module.provideFilterViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ajv<FilterViewState> create(FilterModule module, Provider<afg> storageProvider) {
    return new FilterModule_ProvideFilterViewStateFactory(module, storageProvider);
  }
}
