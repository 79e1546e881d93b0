/*
 * Supplies GetProfileLocation from a ProfileEditor and an AuthManager pulled from their providers
 * on each get(). The component memoizes it and feeds it to the address interactor.
 */
package com.jm.joinmamas.user.profilelocation.di;

import com.jm.joinmamas.matching.ui.interactor.GetProfileLocation;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLocationModule_ProvideGetProfileLocationInteractorFactory
    implements Factory<GetProfileLocation> {
  private final ProfileLocationModule module;

  private final Provider<ProfileEditor> profileEditorProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ProfileLocationModule_ProvideGetProfileLocationInteractorFactory(
      ProfileLocationModule module,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<AuthManager> authManagerProvider) {
    // Assertions only take effect when enabled at runtime; otherwise null providers go undetected
    // here.
    assert module != null;
    this.module = module;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public GetProfileLocation get() {
    // The editor is resolved before the auth manager; in this component both come from uncached
    // AppComponent bridges, so each get() queries AppComponent again.
    return Preconditions.checkNotNull(
        module.provideGetProfileLocation(profileEditorProvider.get(), authManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes providers rather than instances, so no dependency is resolved until get().
   */
  public static Factory<GetProfileLocation> create(
      ProfileLocationModule module,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ProfileLocationModule_ProvideGetProfileLocationInteractorFactory(
        module, profileEditorProvider, authManagerProvider);
  }
}
