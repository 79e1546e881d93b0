/*
 * Factory for the view state. Each `get()` takes the storage from its provider, passes it to the
 * module's `provideIntroLocationViewState`, and throws on a null result. The component memoizes
 * both this factory and the storage provider, so one view state shares one storage object.
 */
package com.jm.joinmamas.intro.introlocation.di;

import com.jm.joinmamas.intro.introlocation.ui.viewmodel.IntroLocationViewState;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroLocationModule_ProvideIntroLocationViewStateFactory
    implements Factory<IntroLocationViewState> {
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
    return Preconditions.checkNotNull(
        module.provideIntroLocationViewState(storageProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component; `storageProvider` supplies the `PresenterProvider`
   * the view state is built on.
   */
  public static Factory<IntroLocationViewState> create(
      IntroLocationModule module, Provider<PresenterProvider> storageProvider) {
    return new IntroLocationModule_ProvideIntroLocationViewStateFactory(module, storageProvider);
  }
}
