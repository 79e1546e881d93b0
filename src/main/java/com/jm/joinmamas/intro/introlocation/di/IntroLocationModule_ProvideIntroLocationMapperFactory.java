package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.intro.introlocation.ui.viewmodel.mapper.IntroLocationMapper;

import unnamed.ajv;
import unnamed.ajx;

/**
 * Each get() asks the module again, which returns a new IntroLocationMapperImpl every time.
 */
public final class IntroLocationModule_ProvideIntroLocationMapperFactory
    implements ajv<IntroLocationMapper> {
  private final IntroLocationModule module;

  public IntroLocationModule_ProvideIntroLocationMapperFactory(IntroLocationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public IntroLocationMapper get() {
    return ajx.a(
        module.provideIntroLocationMapper(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ajv<IntroLocationMapper> create(IntroLocationModule module) {
    return new IntroLocationModule_ProvideIntroLocationMapperFactory(module);
  }
}
