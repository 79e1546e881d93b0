/*
 * Dagger factory that passes a Context from its provider to provideHobbyProvider, creating a new
 * HobbyProvider on each get.
 */
package com.jm.joinmamas.user.hobbiesselector.di;

import android.content.Context;

import com.jm.joinmamas.user.hobbiesselector.ui.logic.HobbyProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HobbiesSelectorModule_ProvideHobbyProviderFactory
        implements Factory<HobbyProvider> {
  private final HobbiesSelectorModule module;

  /**
   * Context source; in DaggerHobbiesSelectorComponent it asks AppComponent for the context on
   * every call.
   */
  private final Provider<Context> contextProvider;

  public HobbiesSelectorModule_ProvideHobbyProviderFactory(
      HobbiesSelectorModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * A null from the module fails with NullPointerException. Reuse of one instance comes from the
   * component's DoubleCheck wrapper, not from here.
   */
  @Override
  public HobbyProvider get() {
    return Preconditions.checkNotNull(
        module.provideHobbyProvider(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HobbyProvider> create(
      HobbiesSelectorModule module, Provider<Context> contextProvider) {
    return new HobbiesSelectorModule_ProvideHobbyProviderFactory(module, contextProvider);
  }
}
