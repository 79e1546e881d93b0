/*
 * Factory for the view-state storage. Each `get()` takes a context from its provider, has the
 * module build storage named "IntroLocation" from it, and throws if the module returns null. The
 * component memoizes it, so this runs once per component.
 */
package com.jm.joinmamas.intro.introlocation.di;

import android.content.Context;

import javax.inject.Provider;

import unnamed.PresenterProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IntroLocationModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final IntroLocationModule module;

  private final Provider<Context> contextProvider;

  public IntroLocationModule_ProvideViewStateStorageFactory(
      IntroLocationModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // The context comes from the app component through the component's provider, which already
    // rejects a null context before it reaches the module.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      IntroLocationModule module, Provider<Context> contextProvider) {
    return new IntroLocationModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
