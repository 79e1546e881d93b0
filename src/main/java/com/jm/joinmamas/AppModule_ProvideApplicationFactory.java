/*
 * Dagger factory for the Application binding. get() keeps no cache; it delegates to
 * AppModule.provideApplication and throws a NullPointerException if that returns null.
 */
package com.jm.joinmamas;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Returns the application that AppModule holds, on every get() call.
 */
public final class AppModule_ProvideApplicationFactory implements Factory<Application> {
  private final AppModule appModule;

  public AppModule_ProvideApplicationFactory(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(
        appModule.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point for obtaining the factory; it is equivalent to calling the constructor.
   */
  public static Factory<Application> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }
}
