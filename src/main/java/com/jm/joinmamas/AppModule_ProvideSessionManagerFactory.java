/*
 * Supplies SessionManager by calling AppModule.provideSessionManager with an Application and a
 * StorageService. On every get() it fetches both from their providers, application first, and then
 * passes them to the module. create is a static shortcut that takes the same arguments in the same
 * order as the constructor.
 */
package com.jm.joinmamas;

import android.app.Application;

import com.jm.joinmamas.session.SessionManager;
import com.jm.joinmamas.storage.storage.StorageService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideSessionManagerFactory implements Factory<SessionManager> {
  private final AppModule appModule;

  private final Provider<Application> applicationProvider;

  private final Provider<StorageService> storageServiceProvider;

  public AppModule_ProvideSessionManagerFactory(
      AppModule appModule,
      Provider<Application> applicationProvider,
      Provider<StorageService> storageServiceProvider) {
    // The asserts cover all three arguments but run only when assertions are enabled; otherwise a
    // null provider fails later, inside get().
    assert appModule != null;
    this.appModule = appModule;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public SessionManager get() {
    // checkNotNull turns a null return from the module into a NullPointerException with this
    // message, so get() never yields null.
    return Preconditions.checkNotNull(
        appModule.provideSessionManager(applicationProvider.get(), storageServiceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<StorageService> storageServiceProvider) {
    return new AppModule_ProvideSessionManagerFactory(
        module, applicationProvider, storageServiceProvider);
  }
}
