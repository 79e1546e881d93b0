/*
 * Dagger factory for the intro mapper; each get asks the module again, which builds a new
 * IntroMapperImpl, and a null result throws NullPointerException.
 */
package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.intro.ui.viewmodel.mapper.IntroMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroModule_ProvideIntroMapperFactory implements Factory<IntroMapper> {
  private IntroModule module;

  public IntroModule_ProvideIntroMapperFactory(IntroModule module) {
    this.module = module;
  }

  @Override
  public IntroMapper get() {  
    return Preconditions.checkNotNull(
        module.provideIntroMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
