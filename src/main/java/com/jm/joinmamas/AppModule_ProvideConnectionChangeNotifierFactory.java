/*
 * Dagger factory for the ConnectionChangeNotifier binding, which needs a Context taken from
 * another provider rather than held directly.
 */
package com.jm.joinmamas;

import android.content.Context;

import com.jm.joinmamas.base.manager.connection.ConnectionChangeNotifier;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds a ConnectionChangeNotifier from AppModule, fetching the Context from its provider on every get() call.
 */
public final class AppModule_ProvideConnectionChangeNotifierFactory implements Factory<ConnectionChangeNotifier> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideConnectionChangeNotifierFactory(
      AppModule appModule, Provider<Context> contextProvider) {
    // These asserts guard only when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert appModule != null;
    this.appModule = appModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionChangeNotifier get() {
    // Nothing is cached here. Every get() asks the Context provider again and calls the module
    // method, which constructs a new AndroidConnectionChangeNotifier, so two direct get() calls
    // yield two notifiers.
    return Preconditions.checkNotNull(
        appModule.provideConnectionChangeNotifier(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionChangeNotifier> create(AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideConnectionChangeNotifierFactory(module, contextProvider);
  }
}
