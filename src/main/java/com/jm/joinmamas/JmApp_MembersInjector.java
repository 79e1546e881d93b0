/*
 * Fills the seven @Inject fields of JmApp, each from its own provider. The providers are stored at
 * construction, either directly or through create with the same argument order, and are queried
 * only when injectMembers runs. The fields stay null until injectMembers has been called on the
 * instance, so it must run before any code reads them. Calling it again fetches fresh values from
 * every provider and overwrites the earlier ones.
 */
package com.jm.joinmamas;

import com.jm.joinmamas.auth.vkontakte.model.VkManager;
import com.jm.joinmamas.base.manager.log.LogManager;
import com.jm.joinmamas.chat.model.ChatManager;
import com.jm.joinmamas.device.DeviceManager;
import com.jm.joinmamas.gdpr.model.GdprManager;
import com.jm.joinmamas.storage.storage.StorageService;
import com.jm.joinmamas.user.location.CurrentLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JmApp_MembersInjector implements MembersInjector<JmApp> {
  private final Provider<VkManager> vkManagerProvider;

  private final Provider<LogManager> logManagerProvider;

  private final Provider<ChatManager> chatManagerProvider;

  private final Provider<StorageService> storageServiceProvider;

  private final Provider<CurrentLocationManager> currentLocationManagerProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public JmApp_MembersInjector(
      Provider<VkManager> vkManagerProvider,
      Provider<LogManager> logManagerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider,
      Provider<GdprManager> gdprManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider fails later,
    // when injectMembers calls get on it.
    assert vkManagerProvider != null;
    this.vkManagerProvider = vkManagerProvider;
    assert logManagerProvider != null;
    this.logManagerProvider = logManagerProvider;
    assert chatManagerProvider != null;
    this.chatManagerProvider = chatManagerProvider;
    assert storageServiceProvider != null;
    this.storageServiceProvider = storageServiceProvider;
    assert currentLocationManagerProvider != null;
    this.currentLocationManagerProvider = currentLocationManagerProvider;
    assert gdprManagerProvider != null;
    this.gdprManagerProvider = gdprManagerProvider;
    assert deviceManagerProvider != null;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public void injectMembers(JmApp instance) {
    // A null target is rejected before any provider is touched, so no provider is queried for
    // nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get is called once per injection, in field order, and its result is stored
    // directly on the package-visible field.
    instance.vkManager = vkManagerProvider.get();
    instance.logManager = logManagerProvider.get();
    instance.chatManager = chatManagerProvider.get();
    instance.storageService = storageServiceProvider.get();
    // JmApp.onCreate later overwrites this field with the component's own
    // getCurrentLocationManager result.
    instance.currentLocationManager = currentLocationManagerProvider.get();
    instance.gdprManager = gdprManagerProvider.get();
    instance.deviceManager = deviceManagerProvider.get();
  }

  public static MembersInjector<JmApp> create(
      Provider<VkManager> vkManagerProvider,
      Provider<LogManager> logManagerProvider,
      Provider<ChatManager> chatManagerProvider,
      Provider<StorageService> storageServiceProvider,
      Provider<CurrentLocationManager> currentLocationManagerProvider,
      Provider<GdprManager> gdprManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    return new JmApp_MembersInjector(
        vkManagerProvider,
        logManagerProvider,
        chatManagerProvider,
        storageServiceProvider,
        currentLocationManagerProvider,
        gdprManagerProvider,
        deviceManagerProvider);
  }
}
