/*
 * Adapts the module's storage method into a Provider. Each get reads a context from its provider
 * and has the module build the storage with it. In the component, the context comes from
 * AppComponent and this provider is cached, so the storage is built once per component.
 */
package com.jm.joinmamas.user.profilechildren.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class ProfileChildrenModule_ProvideViewStateStorageFactory implements Factory<PresenterProvider> {
  private final ProfileChildrenModule module;

  private final Provider<Context> contextProvider;

  public ProfileChildrenModule_ProvideViewStateStorageFactory(ProfileChildrenModule module,
      Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PresenterProvider get() {
    // A null storage from the module throws with the given message.
    return Preconditions.checkNotNull(module.provideViewStateStorage(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PresenterProvider> create(ProfileChildrenModule module,
      Provider<Context> contextProvider) {
    return new ProfileChildrenModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
