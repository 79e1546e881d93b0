/*
 * Adapts ProfileModule.providePresenterImpl to a Factory. It keeps one provider for each of the
 * seven dependencies of the presenter implementation. Each get reads all seven and passes them to
 * the module. The result is the named presenter and not the bus. The component wraps the factory
 * in DoubleCheck and then gives it to the bus factory.
 */
package com.jm.joinmamas.user.profile.di;

import android.content.Context;

import com.jm.joinmamas.auth.logout.LogoutInteractor;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.ui.presenter.ProfilePresenter;
import com.jm.joinmamas.user.profile.ui.viewmodel.mapper.ProfileMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfilePresenterFactory
    implements Factory<ProfilePresenter> {
  private final ProfileModule module;

  private final Provider<ProfileMapper> mapperProvider;

  private final Provider<ProfileEditor> editorProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<LogoutInteractor> logoutInteractorProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  /**
   * The providers are stored without being read, so dependencies are resolved only when get is
   * called.
   */
  public ProfileModule_ProvideProfilePresenterFactory(
      ProfileModule module,
      Provider<ProfileMapper> mapperProvider,
      Provider<ProfileEditor> editorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Context> contextProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<GdprManager> gdprManagerProvider) {
    // These asserts only take effect with assertions enabled.
    assert module != null;
    this.module = module;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert editorProvider != null;
    this.editorProvider = editorProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert logoutInteractorProvider != null;
    this.logoutInteractorProvider = logoutInteractorProvider;
    assert gdprManagerProvider != null;
    this.gdprManagerProvider = gdprManagerProvider;
  }

  @Override
  public ProfilePresenter get() {
    // The providers are read in the same order as the parameters of providePresenterImpl: mapper,
    // editor, auth manager, context, profile manager, logout interactor, GDPR manager. Reordering
    // them here without changing the module would not compile, because the parameter types differ.
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenterImpl(
            mapperProvider.get(),
            editorProvider.get(),
            authManagerProvider.get(),
            contextProvider.get(),
            profileManagerProvider.get(),
            logoutInteractorProvider.get(),
            gdprManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(
      ProfileModule module,
      Provider<ProfileMapper> mapperProvider,
      Provider<ProfileEditor> editorProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<Context> contextProvider,
      Provider<ProfileManager> profileManagerProvider,
      Provider<LogoutInteractor> logoutInteractorProvider,
      Provider<GdprManager> gdprManagerProvider) {
    // Argument order matches the constructor exactly. Swapping two providers of the same Provider
    // type would still compile, so it must be kept aligned.
    return new ProfileModule_ProvideProfilePresenterFactory(
        module,
        mapperProvider,
        editorProvider,
        authManagerProvider,
        contextProvider,
        profileManagerProvider,
        logoutInteractorProvider,
        gdprManagerProvider);
  }
}
