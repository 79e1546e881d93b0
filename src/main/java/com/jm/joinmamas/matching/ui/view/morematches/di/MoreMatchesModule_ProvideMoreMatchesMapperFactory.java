/*
 * Adapts provideMoreMatchesMapper to a Provider; each get asks the module for a mapper and rejects
 * null with NullPointerException.
 */
package com.jm.joinmamas.matching.ui.view.morematches.di;

import com.jm.joinmamas.matching.ui.view.morematches.ui.viewmodel.mapper.MoreMatchesMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreMatchesModule_ProvideMoreMatchesMapperFactory
    implements Factory<MoreMatchesMapper> {
  private final MoreMatchesModule module;

  public MoreMatchesModule_ProvideMoreMatchesMapperFactory(MoreMatchesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MoreMatchesMapper get() {
    return Preconditions.checkNotNull(
        module.provideMoreMatchesMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a plain factory, so repeated get calls build new mappers unless the caller wraps it,
   * as the component does with DoubleCheck.
   */
  public static Factory<MoreMatchesMapper> create(MoreMatchesModule module) {
    return new MoreMatchesModule_ProvideMoreMatchesMapperFactory(module);
  }
}
