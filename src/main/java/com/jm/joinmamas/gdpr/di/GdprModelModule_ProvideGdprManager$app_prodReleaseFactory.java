/*
 * Builds a GdprManager on demand for Dagger. The constructor stores the module and six providers,
 * and each get() resolves all six dependencies in argument order and passes them to
 * GdprModelModule.provideGdprManager. Nothing is cached here, so every get() calls each provider
 * and the module method again. The static create method only forwards its arguments to the
 * constructor.
 */
package com.jm.joinmamas.gdpr.di;

import android.content.Context;

import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.session.SessionManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.profile.api.ProfileService;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GdprModelModule_ProvideGdprManager$app_prodReleaseFactory implements Factory<GdprManager> {
  private final GdprModelModule module;
  private final Provider<Context> contextProvider;
  private final Provider<StorageService> storageServiceProvider;
  private final Provider<ProfileService> profileServiceProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ProfileEditor> profileEditorProvider;

  public GdprModelModule_ProvideGdprManager$app_prodReleaseFactory(GdprModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    // These asserts run only when Java assertions are enabled. With them off, a null module or
    // provider is stored silently and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert profileEditorProvider != null;
    this.profileEditorProvider = profileEditorProvider;
  }

  @Override
  public GdprManager get() {
    // A null result from the module fails fast here with a NullPointerException carrying this
    // message, so this factory never hands null to a GdprManager consumer.
    return Preconditions.checkNotNull(
        module.provideGdprManager(
            contextProvider.get(),
            storageServiceProvider.get(),
            profileServiceProvider.get(),
            authManagerProvider.get(),
            sessionManagerProvider.get(),
            profileEditorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GdprManager> create(GdprModelModule module,
      Provider<Context> contextProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<ProfileService> profileServiceProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileEditor> profileEditorProvider) {
    return new GdprModelModule_ProvideGdprManager$app_prodReleaseFactory(module,
        contextProvider, storageServiceProvider, profileServiceProvider, authManagerProvider,
        sessionManagerProvider, profileEditorProvider);
  }
}
