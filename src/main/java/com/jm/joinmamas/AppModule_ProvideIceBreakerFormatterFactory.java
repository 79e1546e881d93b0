/*
 * Dagger factory for IceBreakerFormatter. On each get() it takes a Context from the given
 * provider, hands it to AppModule.provideIceBreakerFormatter and rejects a null result with a
 * NullPointerException.
 */
package com.jm.joinmamas;

import android.content.Context;

import com.jm.joinmamas.matching.model.IceBreakerFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a IceBreakerFormatter from AppModule, fetching the Context from its provider on every get() call.
 */
public final class AppModule_ProvideIceBreakerFormatterFactory implements Factory<IceBreakerFormatter> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideIceBreakerFormatterFactory(
      AppModule appModule, Provider<Context> contextProvider) {
    assert appModule != null;
    this.appModule = appModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public IceBreakerFormatter get() {
    // Each call builds a fresh formatter through the module; this factory keeps no instance, so
    // repeated direct get() calls return distinct objects.
    return Preconditions.checkNotNull(
        appModule.provideIceBreakerFormatter(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IceBreakerFormatter> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideIceBreakerFormatterFactory(module, contextProvider);
  }
}
