/*
 * Adapts ProfileSaverModule.provideProfileSaverPresenter to a Factory. Each get pulls a mapper, a
 * profile editor and an auth manager from the stored providers, in that order, passes them to the
 * module and rejects a null presenter. The component wraps this factory in DoubleCheck, so in that
 * graph get runs at most once.
 */
package com.jm.joinmamas.user.profilesaver.di;

import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profilesaver.ui.presenter.ProfileSaverPresenter;
import com.jm.joinmamas.user.profilesaver.ui.viewmodel.mapper.ProfileSaverMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSaverModule_ProvideProfileSaverPresenterFactory
    implements Factory<ProfileSaverPresenter> {
  private final ProfileSaverModule module;

  private final Provider<ProfileSaverMapper> mapperProvider;

  private final Provider<ProfileEditor> profileEditorProvider;

  private final Provider<AuthManager> authManagerProvider;

  public ProfileSaverModule_ProvideProfileSaverPresenterFactory(
      ProfileSaverModule module,
      Provider<ProfileSaverMapper> mapperProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<AuthManager> authManagerProvider) {
    // Checked only with assertions enabled; a null provider otherwise fails later, inside get.
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ProfileSaverPresenter get() {
    // The editor and auth manager providers may throw before the presenter is built if the app
    // component yields null for either.
    return Preconditions.checkNotNull(
        module.provideProfileSaverPresenter(
            mapperProvider.get(), profileEditorProvider.get(), authManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point, so the component can wrap the factory in DoubleCheck without calling the
   * constructor directly.
   */
  public static Factory<ProfileSaverPresenter> create(
      ProfileSaverModule module,
      Provider<ProfileSaverMapper> mapperProvider,
      Provider<ProfileEditor> profileEditorProvider,
      Provider<AuthManager> authManagerProvider) {
    return new ProfileSaverModule_ProvideProfileSaverPresenterFactory(
        module, mapperProvider, profileEditorProvider, authManagerProvider);
  }
}
