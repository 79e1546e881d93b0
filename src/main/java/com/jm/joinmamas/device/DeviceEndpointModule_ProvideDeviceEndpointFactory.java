/*
 * Supplies DeviceEndpoint instances by calling DeviceEndpointModule.provideDeviceEndpoint with
 * values drawn from three providers. This class caches nothing: each get call draws fresh values
 * and builds a new Retrofit client.
 */
package com.jm.joinmamas.device;

import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public final class DeviceEndpointModule_ProvideDeviceEndpointFactory implements Factory<DeviceEndpoint> {
  private final DeviceEndpointModule module;
  private final Provider<HttpUrl> baseUrlProvider;
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Gson> converterProvider;

  /**
   * These asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
   * a null is stored and fails later, in get.
   */
  public DeviceEndpointModule_ProvideDeviceEndpointFactory(DeviceEndpointModule module, Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> converterProvider) {  
    assert module != null;
    this.module = module;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
  }

  @Override
  public DeviceEndpoint get() {    
    // A null from the module method becomes a NullPointerException with the message below instead
    // of a null dependency.
    return Preconditions.checkNotNull(
        module.provideDeviceEndpoint(baseUrlProvider.get(), clientProvider.get(), converterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DeviceEndpoint> create(DeviceEndpointModule module, Provider<HttpUrl> baseUrlProvider, Provider<OkHttpClient> clientProvider, Provider<Gson> converterProvider) {    
    return new DeviceEndpointModule_ProvideDeviceEndpointFactory(module, baseUrlProvider, clientProvider, converterProvider);
  }
}
