/*
 * Builds a MamasModel by calling the module's provide method on every get, and throws instead of
 * returning null if that method yields null.
 */
package com.jm.joinmamas.mamas.model;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MamasModelModule_ProvideMamasModelFactory implements Factory<MamasModel> {
  private final MamasModelModule module;

  public MamasModelModule_ProvideMamasModelFactory(MamasModelModule module) {
    // This check runs only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public MamasModel get() {
    return Preconditions.checkNotNull(
        module.provideMamasModel(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MamasModel> create(MamasModelModule module) {
    return new MamasModelModule_ProvideMamasModelFactory(module);
  }
}
