/*
 * Dagger factory for UserActivityManager. It reads the context and storage providers and passes
 * them to UserModule.provideUserActivityManager. Each get() creates a new manager, and a null
 * result is rejected with the message shown.
 */
package com.jm.joinmamas.user.model.di;

import android.content.Context;

import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.activity.UserActivityManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideUserActivityManagerFactory implements Factory<UserActivityManager> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  /**
   * The asserts check the module and both providers only when Java assertions are enabled.
   */
  public UserModule_ProvideUserActivityManagerFactory(UserModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
  }

  @Override
  public UserActivityManager get() {  
    return Preconditions.checkNotNull(
        module.provideUserActivityManager(contextProvider.get(), storageServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<UserActivityManager> create(UserModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider) {  
    return new UserModule_ProvideUserActivityManagerFactory(module, contextProvider, storageServiceProvider);
  }
}
