/*
 * Dagger factory for the intro view state storage. Each get takes a context from its provider and
 * has the module wrap shared preferences created for the name Intro. A null result throws
 * NullPointerException.
 */
package com.jm.joinmamas.intro.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class IntroModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private IntroModule module;

  private Provider<Context> contextProvider;

  public IntroModule_ProvideViewStateStorageFactory(
      IntroModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {  
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
