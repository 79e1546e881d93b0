/*
 * Supplies InterestsMapper by calling AppModule.provideUserCardMapper with a context taken from
 * the Context provider. Both are resolved on every get(), so each call reaches the module again,
 * and create only wraps the constructor.
 */
package com.jm.joinmamas;

import android.content.Context;

import com.jm.joinmamas.user.usercard.ui.viewmodel.mapper.InterestsMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideUserCardMapperFactory implements Factory<InterestsMapper> {
  private final AppModule appModule;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideUserCardMapperFactory(
      AppModule appModule, Provider<Context> contextProvider) {
    // The asserts run only when assertions are enabled; otherwise a null argument surfaces later
    // as a NullPointerException inside get().
    assert appModule != null;
    this.appModule = appModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public InterestsMapper get() {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message, so get() never yields null.
    return Preconditions.checkNotNull(
        appModule.provideUserCardMapper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InterestsMapper> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideUserCardMapperFactory(module, contextProvider);
  }
}
