/*
 * Dagger factory that returns a new HobbiesSelectorMapperImpl from HobbiesSelectorModule on each
 * get, rejecting a null result.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import com.jm.joinmamas.user.hobbiesselector.ui.viewmodel.mapper.HobbiesSelectorMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HobbiesSelectorModule_ProvideHobbiesSelectorMapperFactory
        implements Factory<HobbiesSelectorMapper> {
  private final HobbiesSelectorModule module;

  public HobbiesSelectorModule_ProvideHobbiesSelectorMapperFactory(
      HobbiesSelectorModule module) {
    assert module != null;
    this.module = module;
  }

  /**
   * Takes no dependencies; the component wraps it in DoubleCheck so that one mapper is shared per
   * component.
   */
  @Override
  public HobbiesSelectorMapper get() {
    return Preconditions.checkNotNull(
        module.provideHobbiesSelectorMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HobbiesSelectorMapper> create(HobbiesSelectorModule module) {
    return new HobbiesSelectorModule_ProvideHobbiesSelectorMapperFactory(module);
  }
}
