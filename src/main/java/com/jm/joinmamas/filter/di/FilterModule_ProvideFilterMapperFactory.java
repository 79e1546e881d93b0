/*
 * Factory that calls FilterModule.provideFilterMapper on each get and caches nothing itself. A
 * null result throws a NullPointerException, and create is a static shortcut for the constructor.
 */
package com.jm.joinmamas.filter.di;

import com.jm.joinmamas.filter.ui.viewmodel.mapper.FilterMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FilterModule_ProvideFilterMapperFactory implements Factory<FilterMapper> {
  private final FilterModule module;

  public FilterModule_ProvideFilterMapperFactory(FilterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FilterMapper get() {
    return Preconditions.checkNotNull(
        module.provideFilterMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FilterMapper> create(FilterModule module) {
    return new FilterModule_ProvideFilterMapperFactory(module);
  }
}
