/*
 * Dagger factory that builds an IntroChildrenViewState from the storage its provider returns. It
 * goes through the module's provide method and rejects null.
 */
package com.jm.joinmamas.intro.introchildren.di;

import com.jm.joinmamas.intro.introchildren.ui.viewmodel.IntroChildrenViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class IntroChildrenModule_ProvideIntroChildrenViewStateFactory
    implements Factory<IntroChildrenViewState> {
  private final IntroChildrenModule module;

  private final Provider<PresenterProvider> storageProvider;

  /**
   * Holding the provider defers creating storage until get() runs. With the component's
   * DoubleCheck, storage and view state are each made once.
   */
  public IntroChildrenModule_ProvideIntroChildrenViewStateFactory(
      IntroChildrenModule module, Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public IntroChildrenViewState get() {
    // A null view state from the module throws NullPointerException here instead of reaching the
    // bus.
    return Preconditions.checkNotNull(
        module.provideIntroChildrenViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IntroChildrenViewState> create(
      IntroChildrenModule module, Provider<PresenterProvider> storageProvider) {
    return new IntroChildrenModule_ProvideIntroChildrenViewStateFactory(module, storageProvider);
  }
}
