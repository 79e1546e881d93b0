/*
 * Supplies the view-state storage, typed PresenterProvider, by resolving a Context and passing it
 * to provideViewStateStorage. The component memoizes it, so the view state gets one storage
 * instance.
 */
package com.jm.joinmamas.user.profilelocation.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import unnamed.PresenterProvider;

public final class ProfileLocationModule_ProvideViewStateStorageFactory
    implements Factory<PresenterProvider> {
  private final ProfileLocationModule module;

  private final Provider<Context> contextProvider;

  public ProfileLocationModule_ProvideViewStateStorageFactory(
      ProfileLocationModule module, Provider<Context> contextProvider) {
    // Checked only with assertions enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // Each call creates new storage unless wrapped, as it is in the component; a null result
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(
      ProfileLocationModule module, Provider<Context> contextProvider) {
    return new ProfileLocationModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
