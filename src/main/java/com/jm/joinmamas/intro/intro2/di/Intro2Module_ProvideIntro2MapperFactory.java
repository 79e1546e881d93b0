/*
 * Produces the mapper by taking a Context from its provider on each get() and passing it to
 * Intro2Module.provideIntro2Mapper. A null result is rejected, and no instance is kept between
 * calls.
 */
package com.jm.joinmamas.intro.intro2.di;

import android.content.Context;

import com.jm.joinmamas.intro.intro2.ui.viewmodel.mapper.Intro2Mapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class Intro2Module_ProvideIntro2MapperFactory implements Factory<Intro2Mapper> {
  private final Intro2Module module;

  private final Provider<Context> contextProvider;

  public Intro2Module_ProvideIntro2MapperFactory(
      Intro2Module module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Intro2Mapper get() {
    // Each call builds a new mapper; any caching depends on the provider wrapped around this
    // factory.
    return Preconditions.checkNotNull(
        module.provideIntro2Mapper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Intro2Mapper> create(
      Intro2Module module, Provider<Context> contextProvider) {
    return new Intro2Module_ProvideIntro2MapperFactory(module, contextProvider);
  }
}
