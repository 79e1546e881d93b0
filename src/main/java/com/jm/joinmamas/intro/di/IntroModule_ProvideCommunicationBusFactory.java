/*
 * Dagger factory that builds the communication bus from the named presenter and the intro view
 * state, pulling each from its provider on every get. Whether those are fresh or shared depends on
 * the providers given; DaggerIntroComponent passes DoubleCheck ones. A null result throws
 * NullPointerException.
 */
package com.jm.joinmamas.intro.di;

import com.jm.joinmamas.intro.ui.presenter.IntroPresenter;
import com.jm.joinmamas.intro.ui.viewmodel.IntroViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroModule_ProvideCommunicationBusFactory implements Factory<IntroPresenter> {
  private IntroModule module;

  private Provider<IntroPresenter> presenterProvider;

  private Provider<IntroViewState> stateProvider;

  public IntroModule_ProvideCommunicationBusFactory(
      IntroModule module, Provider<IntroPresenter> presenterProvider, Provider<IntroViewState> stateProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public IntroPresenter get() {  
    return Preconditions.checkNotNull(
        module.provideCommunicationBus(presenterProvider.get(), stateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
