/*
 * Adapts the module's view state method into a Provider. Each get fetches the storage from its
 * provider and has the module wrap it in a new view state. The component caches both this provider
 * and the storage provider, so its bus sees a single view state.
 */
package com.jm.joinmamas.user.profilechildren.di;

import com.jm.joinmamas.user.profilechildren.ui.viewmodel.ProfileChildrenViewState;

import javax.inject.Provider;

import dagger.internal.Factory;
import unnamed.PresenterProvider;
import dagger.internal.Preconditions;

public final class ProfileChildrenModule_ProvideProfileChildrenViewStateFactory implements Factory<ProfileChildrenViewState> {
  private final ProfileChildrenModule module;

  private final Provider<PresenterProvider> storageProvider;

  public ProfileChildrenModule_ProvideProfileChildrenViewStateFactory(ProfileChildrenModule module,
      Provider<PresenterProvider> storageProvider) {
    assert module != null;
    this.module = module;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public ProfileChildrenViewState get() {
    // A null view state from the module throws with the given message.
    return Preconditions.checkNotNull(module.provideProfileChildrenViewState(storageProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileChildrenViewState> create(ProfileChildrenModule module,
      Provider<PresenterProvider> storageProvider) {
    return new ProfileChildrenModule_ProvideProfileChildrenViewStateFactory(module, storageProvider);
  }
}
