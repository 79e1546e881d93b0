/*
 * Factory that asks the module for a new mapper on each `get()` and throws if it gets null.
 * Caching is left to the component, which wraps it in `DoubleCheck`.
 */
package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroLocationModule_ProvideIntroLocationMapperFactory
    implements Factory<IntroLocationMapper> {
  private final IntroLocationModule module;

  public IntroLocationModule_ProvideIntroLocationMapperFactory(IntroLocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IntroLocationMapper get() {
    return Preconditions.checkNotNull(
        module.provideIntroLocationMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroLocationMapper> create(IntroLocationModule module) {
    return new IntroLocationModule_ProvideIntroLocationMapperFactory(module);
  }
}
