/*
 * Dagger factory for ProfileEditor. It holds Providers for the editor's five dependencies, and on
 * each get() reads them and passes them in order to UserModule.provideProfileEditor. Each call
 * builds a new editor; reuse depends on how Dagger wraps this factory for the singleton binding.
 */
package com.jm.joinmamas.user.model.di;

import android.content.Context;

import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.profile.api.ProfileService;
import com.jm.joinmamas.user.profile.logic.ProfileEditor;
import com.jm.joinmamas.user.profile.logic.ProfileToUserMapper;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideProfileEditorFactory implements Factory<ProfileEditor> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<ProfileToUserMapper> profileToUserMapperProvider;

  /**
   * These asserts run only with Java assertions enabled. Otherwise a null provider is stored and
   * surfaces as a failure in get().
   */
  public UserModule_ProvideProfileEditorFactory(UserModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<ProfileManager> profileManagerProvider, Provider<ProfileService> profileServiceProvider, Provider<ProfileToUserMapper> profileToUserMapperProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert profileToUserMapperProvider != null;
    this.profileToUserMapperProvider = profileToUserMapperProvider;
  }

  /**
   * Reading each Provider here can itself build that dependency, so requesting a ProfileEditor may
   * first construct ProfileManager and the mapper. A null from the module method is rejected with
   * the message shown.
   */
  @Override
  public ProfileEditor get() {  
    return Preconditions.checkNotNull(
        module.provideProfileEditor(contextProvider.get(), storageServiceProvider.get(), profileManagerProvider.get(), profileServiceProvider.get(), profileToUserMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ProfileEditor> create(UserModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<ProfileManager> profileManagerProvider, Provider<ProfileService> profileServiceProvider, Provider<ProfileToUserMapper> profileToUserMapperProvider) {  
    return new UserModule_ProvideProfileEditorFactory(module, contextProvider, storageServiceProvider, profileManagerProvider, profileServiceProvider, profileToUserMapperProvider);
  }
}
