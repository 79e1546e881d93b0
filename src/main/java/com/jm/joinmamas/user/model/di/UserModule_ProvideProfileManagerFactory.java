/*
 * Dagger factory for ProfileManager. It reads the context, storage, profile service and
 * UserToProfileMapper providers and passes them in order to UserModule.provideProfileManager.
 * Every get() creates a new manager, and a null result is rejected.
 */
package com.jm.joinmamas.user.model.di;

import android.content.Context;

import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.model.profile.ProfileManager;
import com.jm.joinmamas.user.model.profile.mapper.UserToProfileMapper;
import com.jm.joinmamas.user.profile.api.ProfileService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_ProvideProfileManagerFactory implements Factory<ProfileManager> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileService> profileServiceProvider;

  private final Provider<UserToProfileMapper> userToProfileMapperProvider;

  /**
   * The asserts check the module and the four providers only when Java assertions are enabled.
   */
  public UserModule_ProvideProfileManagerFactory(UserModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<UserToProfileMapper> userToProfileMapperProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert profileServiceProvider != null;
    this.profileServiceProvider = profileServiceProvider;
    assert userToProfileMapperProvider != null;
    this.userToProfileMapperProvider = userToProfileMapperProvider;
  }

  /**
   * Getting the UserToProfileMapper here may first trigger reading the filter_interests resource
   * through its own provider.
   */
  @Override
  public ProfileManager get() {  
    return Preconditions.checkNotNull(
        module.provideProfileManager(contextProvider.get(), storageServiceProvider.get(), profileServiceProvider.get(), userToProfileMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor.
   */
  public static Factory<ProfileManager> create(UserModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<ProfileService> profileServiceProvider, Provider<UserToProfileMapper> userToProfileMapperProvider) {  
    return new UserModule_ProvideProfileManagerFactory(module, contextProvider, storageServiceProvider, profileServiceProvider, userToProfileMapperProvider);
  }
}
