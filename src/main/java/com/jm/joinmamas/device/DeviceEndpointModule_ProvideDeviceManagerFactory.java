/*
 * Supplies DeviceManager instances. It draws a context, storage service, auth manager and endpoint
 * from their providers and passes them, in that order, to
 * DeviceEndpointModule.provideDeviceManager. It caches nothing, so every get builds a new
 * DeviceManager. That constructor subscribes to auth status and starts registration, so each extra
 * call adds another set of those subscriptions.
 */
package com.jm.joinmamas.device;

import android.content.Context;

import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.auth.AuthManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceEndpointModule_ProvideDeviceManagerFactory implements Factory<DeviceManager> {
  private final DeviceEndpointModule module;
  private final Provider<Context> contextProvider;
  private final Provider<StorageService> storageServiceProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<DeviceEndpoint> endpointProvider;

  /**
   * These are the same assertion-only null checks as in the endpoint factory; they run only with
   * assertions enabled.
   */
  public DeviceEndpointModule_ProvideDeviceManagerFactory(DeviceEndpointModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<AuthManager> authManagerProvider, Provider<DeviceEndpoint> endpointProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert authManagerProvider != null;
    this.authManagerProvider = authManagerProvider;
    assert endpointProvider != null;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public DeviceManager get() {    
    // A null from the module method is turned into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDeviceManager(contextProvider.get(), storageServiceProvider.get(), authManagerProvider.get(), endpointProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor.
   */
  public static Factory<DeviceManager> create(DeviceEndpointModule module, Provider<Context> contextProvider, Provider<StorageService> storageServiceProvider, Provider<AuthManager> authManagerProvider, Provider<DeviceEndpoint> endpointProvider) {    
    return new DeviceEndpointModule_ProvideDeviceManagerFactory(module, contextProvider, storageServiceProvider, authManagerProvider, endpointProvider);
  }
}
