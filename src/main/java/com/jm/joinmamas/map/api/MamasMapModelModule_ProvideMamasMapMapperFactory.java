/*
 * Dagger factory for the map mapper. The module method needs no inputs, so only the module is
 * kept, and get() returns a new MamasMapMapperImpl on each call or throws NullPointerException if
 * the module returns null.
 */
package com.jm.joinmamas.map.api;

import com.jm.joinmamas.map.ui.viewmodel.mapper.MamasMapMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasMapModelModule_ProvideMamasMapMapperFactory
    implements Factory<MamasMapMapper> {
  private final MamasMapModelModule module;

  public MamasMapModelModule_ProvideMamasMapMapperFactory(MamasMapModelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public MamasMapMapper get() {
    return Preconditions.checkNotNull(
        module.provideMamasMapMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamasMapMapper> create(MamasMapModelModule module) {
    return new MamasMapModelModule_ProvideMamasMapMapperFactory(module);
  }
}
