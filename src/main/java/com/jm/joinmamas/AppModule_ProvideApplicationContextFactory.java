/*
 * Dagger factory for the Context binding. Each get() calls AppModule.provideApplicationContext and
 * passes the result through Preconditions.checkNotNull, which throws a NullPointerException with
 * the given message on null.
 */
package com.jm.joinmamas;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the application that AppModule holds, on every get() call.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AppModule appModule;

  public AppModule_ProvideApplicationContextFactory(AppModule appModule) {
    // The assert checks only when the runtime enables assertions.
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        appModule.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
