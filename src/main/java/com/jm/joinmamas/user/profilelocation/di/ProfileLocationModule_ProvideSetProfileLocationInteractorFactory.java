/*
 * Supplies SetProfileLocation from a ProfileEditor and an AuthManager resolved on each get(). The
 * component memoizes it, so the inner presenter receives one shared instance.
 */
package com.jm.joinmamas.user.profilelocation.di;

import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilelocation.interactor.SetProfileLocation;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileLocationModule_ProvideSetProfileLocationInteractorFactory
    implements Factory<SetProfileLocation> {
  private final ProfileLocationModule module;

  private final Provider<ProfileEditor> profileEditorProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ProfileLocationModule_ProvideSetProfileLocationInteractorFactory(
      ProfileLocationModule module,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<AuthManager> authManagerProvider) {
    // The asserts do nothing unless assertions are enabled; a null provider would then first fail
    // in get().
    assert module != null;
    this.module = module;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public SetProfileLocation get() {
    // The editor is resolved first, then the auth manager. In this component both come from
    // AppComponent bridges that are not cached, so each call goes back to AppComponent.
    return Preconditions.checkNotNull(
        module.provideSetProfileLocation(profileEditorProvider.get(), authManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Keeps the providers lazy; nothing is resolved until get() runs.
   */
  public static Factory<SetProfileLocation> create(
      ProfileLocationModule module,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ProfileLocationModule_ProvideSetProfileLocationInteractorFactory(
        module, profileEditorProvider, authManagerProvider);
  }
}
