package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import unnamed.ajv;
import unnamed.ajx;

/**
 * Builds an IntroLocationViewState around the PresenterProvider storage binding. storageProvider
 * is read again on every get().
 */
public final class IntroLocationModule_ProvideIntroLocationViewStateFactory
    implements ajv<IntroLocationViewState> {
  private final IntroLocationModule module;

  private final Provider<PresenterProvider> storageProvider;

  public IntroLocationModule_ProvideIntroLocationViewStateFactory(
      IntroLocationModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public IntroLocationViewState get() {
    return ajx.a(
        module.provideIntroLocationViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ajv<IntroLocationViewState> create(
      IntroLocationModule module, Provider<PresenterProvider> storageProvider) {
    return new IntroLocationModule_ProvideIntroLocationViewStateFactory(module, storageProvider);
  }
}
