/*
 * Dagger factory that builds the intro view state around storage pulled from its provider on each
 * get. A null result from the module throws NullPointerException, so it never reaches the bus.
 */
package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.intro.ui.viewmodel.IntroViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class IntroModule_ProvideIntroViewStateFactory implements Factory<IntroViewState> {
  private IntroModule module;

  private Provider<PresenterProvider> storageProvider;

  public IntroModule_ProvideIntroViewStateFactory(
      IntroModule module, Provider<PresenterProvider> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  @Override
  public IntroViewState get() {  
    return Preconditions.checkNotNull(
        module.provideIntroViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
