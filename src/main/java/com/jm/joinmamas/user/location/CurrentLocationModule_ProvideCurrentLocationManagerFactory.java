/*
 * Dagger factory that builds a CurrentLocationManager by reading each of its six dependencies from
 * a Provider and passing them to CurrentLocationModule.provideCurrentLocationManager. It keeps no
 * instance itself: every get() runs the module method again and creates a new manager with its own
 * subscriptions. Single-instance behaviour comes from how Dagger wraps this factory for the
 * @Singleton binding.
 */
package com.jm.joinmamas.user.location;

import android.content.Context;

import com.jm.joinmamas.api.location.DefaultLocationProvider;
import com.jm.joinmamas.matching.repository.location.LocationProvider;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;
import com.jm.joinmamas.user.model.profile.ProfileManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CurrentLocationModule_ProvideCurrentLocationManagerFactory implements Factory<CurrentLocationManager> {
  /**
   * The module instance whose provideCurrentLocationManager method does the actual construction.
   */
  private final CurrentLocationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<ProfileManager> profileManagerProvider;

  private final Provider<LocationProvider> locationProviderProvider;

  private final Provider<DefaultLocationProvider> defaultLocationProviderProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * The null checks are Java asserts, which run only when assertions are enabled. With them off, a
   * null provider is stored and fails later, inside get().
   */
  public CurrentLocationModule_ProvideCurrentLocationManagerFactory(CurrentLocationModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<ProfileManager> profileManagerProvider, Provider<LocationProvider> locationProviderProvider, Provider<DefaultLocationProvider> defaultLocationProviderProvider, Provider<AuthManager> authManagerProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert profileManagerProvider != null;
    this.profileManagerProvider = profileManagerProvider;
    assert locationProviderProvider != null;
    this.locationProviderProvider = locationProviderProvider;
    assert defaultLocationProviderProvider != null;
    this.defaultLocationProviderProvider = defaultLocationProviderProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Reads each Provider in the module method's parameter order, which may construct those
   * dependencies first. A null return is rejected by checkNotNull with the message shown.
   */
  @Override
  public CurrentLocationManager get() {  
    return Preconditions.checkNotNull(
        module.provideCurrentLocationManager(contextProvider.get(), storageServiceProvider.get(), profileManagerProvider.get(), locationProviderProvider.get(), defaultLocationProviderProvider.get(), authManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point equivalent to the constructor. It takes the same six providers plus the
   * module.
   */
  public static Factory<CurrentLocationManager> create(CurrentLocationModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<ProfileManager> profileManagerProvider, Provider<LocationProvider> locationProviderProvider, Provider<DefaultLocationProvider> defaultLocationProviderProvider, Provider<AuthManager> authManagerProvider) {  
    return new CurrentLocationModule_ProvideCurrentLocationManagerFactory(module, contextProvider, storageServiceProvider, profileManagerProvider, locationProviderProvider, defaultLocationProviderProvider, authManagerProvider);
  }
}
