/*
 * Supplies a MatchingMapper for Dagger. Each get() takes a Context from its provider and calls
 * HomeModelModule.provideMatchingMapper, which reads the interest labels from that context's
 * resources.
 */
package com.jm.joinmamas.home.api;

import android.content.Context;

import com.jm.joinmamas.matching.ui.viewmodel.mapper.MatchingMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModelModule_ProvideMatchingMapperFactory implements Factory<MatchingMapper> {
  private final HomeModelModule module;
  private final Provider<Context> contextProvider;

  public HomeModelModule_ProvideMatchingMapperFactory(HomeModelModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MatchingMapper get() {
    // The Context serves only for the resource lookup; a null mapper from the module becomes a
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideMatchingMapper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MatchingMapper> create(HomeModelModule module,
      Provider<Context> contextProvider) {
    return new HomeModelModule_ProvideMatchingMapperFactory(module, contextProvider);
  }
}
