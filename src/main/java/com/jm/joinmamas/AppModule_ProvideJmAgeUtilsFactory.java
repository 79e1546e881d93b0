/*
 * Dagger factory for JmAgeFormatter. On each get() it takes a Context from the provider, passes it
 * to AppModule.provideJmAgeUtils and throws a NullPointerException if the module returns null.
 */
package com.jm.joinmamas;

import android.content.Context;

import com.jm.joinmamas.utils.JmAgeFormatter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a JmAgeFormatter from AppModule, fetching the Context from its provider on every get() call.
 */
public final class AppModule_ProvideJmAgeUtilsFactory implements Factory<JmAgeFormatter> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideJmAgeUtilsFactory(
      AppModule appModule, Provider<Context> contextProvider) {
    assert appModule != null;
    this.appModule = appModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public JmAgeFormatter get() {
    return Preconditions.checkNotNull(
        appModule.provideJmAgeUtils(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JmAgeFormatter> create(AppModule module, Provider<Context> contextProvider) {
    // Static creation path used when wiring the graph; the module and provider are stored as given
    // and read anew on every get().
    return new AppModule_ProvideJmAgeUtilsFactory(module, contextProvider);
  }
}
