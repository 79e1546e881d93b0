package com.jm.joinmamas.firebase;

import com.jm.joinmamas.device.DeviceManager;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Nothing is cached. Every get() resolves the device manager and builds a new PushTokenManager.
 */
public final class PushTokenManager_Factory implements Factory<PushTokenManager> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public PushTokenManager_Factory(Provider<DeviceManager> deviceManagerProvider) {  
    // This assert runs only with assertions enabled.
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public PushTokenManager get() {  
    return new PushTokenManager(deviceManagerProvider.get());
  }

  public static Factory<PushTokenManager> create(Provider<DeviceManager> deviceManagerProvider) {  
    return new PushTokenManager_Factory(deviceManagerProvider);
  }
}
